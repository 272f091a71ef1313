/*
 * Stand-in for Firebase Firestore (not served here): a reference to one document of the
 * in-memory document store. Writes are applied at once; their Tasks complete at once and call
 * their listeners on the main thread.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    String getPath() {
        return path;
    }

    FirebaseFirestore getFirestore() {
        return firestore;
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(DocumentStore.INSTANCE.read(this));
    }

    /** With SetOptions.merge() the given fields are merged into the document (nested maps too). */
    public Task<Void> set(Object data, SetOptions options) {
        return commit(new DocumentStore.Write(path, WriteBatch.toMap(data), options.isMerge(), false));
    }

    /** Replaces the given top-level fields; fails when the document does not exist. */
    public Task<Void> update(Map<String, Object> data) {
        return commit(new DocumentStore.Write(path, WriteBatch.toMap(data), false, true));
    }

    /**
     * The listener is called with the current snapshot, then after every change of the document,
     * until the registration is removed.
     */
    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return DocumentStore.INSTANCE.register(this, listener);
    }

    private static Task<Void> commit(DocumentStore.Write write) {
        try {
            DocumentStore.INSTANCE.commit(Collections.singletonList(write));
            return Tasks.forResult(null);
        } catch (FirebaseFirestoreException e) {
            return Tasks.forException(e);
        }
    }
}
