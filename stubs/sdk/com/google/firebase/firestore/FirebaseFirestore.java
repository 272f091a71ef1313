/*
 * Stand-in for Firebase Firestore (not served here): an in-memory document store that really
 * stores, merges and notifies listeners. One instance per FirebaseApp, all sharing the same
 * process-wide store (DocumentStore), so the in-process stand-in back-end sees what the app writes
 * and the other way round. Task results and listener events arrive on the main thread.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public class FirebaseFirestore {

    private static final Map<String, FirebaseFirestore> INSTANCES = new HashMap<>();

    private final FirebaseApp app;

    private FirebaseFirestore(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseFirestore getInstance(FirebaseApp app) {
        if (app == null) {
            throw new NullPointerException("Provided FirebaseApp must not be null.");
        }
        synchronized (INSTANCES) {
            FirebaseFirestore instance = INSTANCES.get(app.getName());
            if (instance == null) {
                instance = new FirebaseFirestore(app);
                INSTANCES.put(app.getName(), instance);
            }
            return instance;
        }
    }

    public CollectionReference collection(String collectionPath) {
        if (collectionPath == null || collectionPath.isEmpty()) {
            throw new IllegalArgumentException("Provided collection path must not be empty.");
        }
        return new CollectionReference(this, collectionPath);
    }

    /**
     * Not of the SDK: the stand-in back-end empties the process-wide store (documents and
     * listeners) when it is reset, as a new project would be.
     */
    public static void clearAll() {
        DocumentStore.INSTANCE.clear();
    }

    /** Runs the function at once, then commits every write it made as one atomic write. */
    public Task<Void> runBatch(WriteBatch.Function batchFunction) {
        WriteBatch batch = new WriteBatch(this);
        batchFunction.apply(batch);
        return batch.commit();
    }
}
