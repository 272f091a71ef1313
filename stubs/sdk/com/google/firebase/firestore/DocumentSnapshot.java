/*
 * Stand-in for Firebase Firestore (not served here): a copy of one document of the in-memory
 * document store as it was when read.
 */
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {

    private final DocumentReference reference;
    private final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    /** The document's fields (a fresh copy), or null when the document does not exist. */
    public Map<String, Object> getData() {
        return DocumentStore.copyMap(data);
    }

    /** The value of a top-level field, or null. */
    public Object get(String field) {
        return data == null ? null : getData().get(field);
    }
}
