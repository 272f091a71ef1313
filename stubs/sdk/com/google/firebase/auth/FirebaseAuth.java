/*
 * Stand-in for Firebase Authentication (not served here): no sign-in service is rebuilt, so a
 * sign-in with a custom token completes successfully at once (listeners on the main thread).
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {

    private static final Map<String, FirebaseAuth> INSTANCES = new HashMap<>();

    private final FirebaseApp app;

    private FirebaseAuth(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        if (app == null) {
            throw new NullPointerException("Provided FirebaseApp must not be null.");
        }
        synchronized (INSTANCES) {
            FirebaseAuth instance = INSTANCES.get(app.getName());
            if (instance == null) {
                instance = new FirebaseAuth(app);
                INSTANCES.put(app.getName(), instance);
            }
            return instance;
        }
    }

    public Task<AuthResult> signInWithCustomToken(String token) {
        return Tasks.forResult(new AuthResult() {
        });
    }
}
