/*
 * Stand-in for Firebase Cloud Storage (not served here): a bucket is a folder under the app's
 * files dir (files/firebase-storage/<bucket>/), so an uploaded file is really stored on this
 * device and its download URL is that file's Uri.
 */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.firebase.FirebaseApp;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FirebaseStorage {

    private static final Map<String, FirebaseStorage> INSTANCES = new HashMap<>();

    private final FirebaseApp app;
    private final String bucket;

    private FirebaseStorage(FirebaseApp app, String bucket) {
        this.app = app;
        this.bucket = bucket;
    }

    /** url is the bucket's "gs://name" address. */
    public static FirebaseStorage getInstance(FirebaseApp app, String url) {
        if (app == null) {
            throw new NullPointerException("Provided FirebaseApp must not be null.");
        }
        Uri uri = url == null ? null : Uri.parse(url);
        if (uri == null || !"gs".equalsIgnoreCase(uri.getScheme()) || uri.getAuthority() == null
                || uri.getAuthority().isEmpty()) {
            throw new IllegalArgumentException("Please use a gs:// URL for your Firebase Storage bucket.");
        }
        synchronized (INSTANCES) {
            String key = app.getName() + "|" + uri.getAuthority();
            FirebaseStorage instance = INSTANCES.get(key);
            if (instance == null) {
                instance = new FirebaseStorage(app, uri.getAuthority());
                INSTANCES.put(key, instance);
            }
            return instance;
        }
    }

    /** The bucket's root. */
    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    File bucketDir() {
        return new File(new File(app.getApplicationContext().getFilesDir(), "firebase-storage"), bucket);
    }

    android.content.Context context() {
        return app.getApplicationContext();
    }
}
