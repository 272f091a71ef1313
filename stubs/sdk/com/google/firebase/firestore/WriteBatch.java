/*
 * Stand-in for Firebase Firestore (not served here): collects writes that the in-memory document
 * store then applies together, all or none.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WriteBatch {

    /** The body of FirebaseFirestore.runBatch. */
    public interface Function {
        void apply(WriteBatch batch);
    }

    private final FirebaseFirestore firestore;
    private final List<DocumentStore.Write> writes = new ArrayList<>();
    private boolean committed;

    WriteBatch(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public WriteBatch set(DocumentReference documentRef, Object data, SetOptions options) {
        if (committed) {
            throw new IllegalStateException("A write batch can no longer be used after commit() has been called.");
        }
        if (documentRef.getFirestore() != firestore) {
            throw new IllegalArgumentException("Provided document reference is from a different Cloud Firestore instance.");
        }
        writes.add(new DocumentStore.Write(documentRef.getPath(), toMap(data), options.isMerge(), false));
        return this;
    }

    Task<Void> commit() {
        committed = true;
        try {
            DocumentStore.INSTANCE.commit(writes);
            return Tasks.forResult(null);
        } catch (FirebaseFirestoreException e) {
            return Tasks.forException(e);
        }
    }

    /** The callers write maps of fields; nothing else can be stored. */
    static Map<String, Object> toMap(Object data) {
        if (!(data instanceof Map)) {
            throw new IllegalArgumentException("Document data must be a Map of fields, not " + data);
        }
        return DocumentStore.copyMap((Map<?, ?>) data);
    }
}
