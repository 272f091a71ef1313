/*
 * Stand-in for Firebase Firestore (not served here): the process-wide in-memory document store
 * behind every FirebaseFirestore instance. Documents are keyed by "collection/document", so a
 * document written through any FirebaseApp is seen by all. Writes are applied at once under one
 * lock; snapshot listeners are called on the main thread, in the order the changes were made.
 */
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class DocumentStore {

    static final DocumentStore INSTANCE = new DocumentStore();

    /** One pending write of a batch or of a single set/update call. */
    static final class Write {
        final String path;
        final Map<String, Object> data;
        final boolean merge;
        final boolean update;

        Write(String path, Map<String, Object> data, boolean merge, boolean update) {
            this.path = path;
            this.data = data;
            this.merge = merge;
            this.update = update;
        }
    }

    private static final class Registration implements ListenerRegistration {
        final DocumentReference reference;
        final EventListener<DocumentSnapshot> listener;
        volatile boolean active = true;

        Registration(DocumentReference reference, EventListener<DocumentSnapshot> listener) {
            this.reference = reference;
            this.listener = listener;
        }

        @Override
        public void remove() {
            active = false;
            INSTANCE.unregister(this);
        }
    }

    private final Map<String, Map<String, Object>> documents = new HashMap<>();
    private final Map<String, List<Registration>> listeners = new HashMap<>();

    private DocumentStore() {
    }

    /** Forgets every document and listener. */
    synchronized void clear() {
        for (List<Registration> list : listeners.values()) {
            for (Registration registration : list) {
                registration.active = false;
            }
        }
        listeners.clear();
        documents.clear();
    }

    synchronized DocumentSnapshot read(DocumentReference reference) {
        return new DocumentSnapshot(reference, copyMap(documents.get(reference.getPath())));
    }

    /**
     * Applies all writes or none: an update of a missing document fails the whole commit.
     */
    synchronized void commit(List<Write> writes) throws FirebaseFirestoreException {
        Map<String, Map<String, Object>> changed = new HashMap<>();
        for (Write write : writes) {
            Map<String, Object> current = changed.containsKey(write.path)
                    ? changed.get(write.path) : documents.get(write.path);
            if (write.update && current == null) {
                throw new FirebaseFirestoreException("NOT_FOUND: No document to update: " + write.path);
            }
            Map<String, Object> next;
            if (write.update) {
                next = copyMap(current);
                next.putAll(copyMap(write.data));
            } else if (write.merge && current != null) {
                next = copyMap(current);
                mergeInto(next, write.data);
            } else {
                next = copyMap(write.data);
            }
            changed.put(write.path, next);
        }
        for (Map.Entry<String, Map<String, Object>> entry : changed.entrySet()) {
            Map<String, Object> before = documents.put(entry.getKey(), entry.getValue());
            if (!Objects.equals(before, entry.getValue())) {
                notifyListeners(entry.getKey());
            }
        }
    }

    synchronized ListenerRegistration register(DocumentReference reference,
                                               EventListener<DocumentSnapshot> listener) {
        Registration registration = new Registration(reference, listener);
        List<Registration> list = listeners.get(reference.getPath());
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(reference.getPath(), list);
        }
        list.add(registration);
        // The first event carries the document as it is now, existing or not.
        deliver(registration, read(reference));
        return registration;
    }

    private synchronized void unregister(Registration registration) {
        List<Registration> list = listeners.get(registration.reference.getPath());
        if (list != null) {
            list.remove(registration);
        }
    }

    /** Called with the lock held, so events are queued in the order of the changes. */
    private void notifyListeners(String path) {
        List<Registration> list = listeners.get(path);
        if (list == null) {
            return;
        }
        for (Registration registration : list) {
            deliver(registration, new DocumentSnapshot(registration.reference, copyMap(documents.get(path))));
        }
    }

    private static void deliver(Registration registration, DocumentSnapshot snapshot) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (registration.active) {
                registration.listener.onEvent(snapshot, null);
            }
        });
    }

    /** Nested maps are merged field by field; any other value replaces the stored one. */
    @SuppressWarnings("unchecked")
    private static void mergeInto(Map<String, Object> target, Map<String, Object> source) {
        for (Map.Entry<String, Object> entry : source.entrySet()) {
            Object existing = target.get(entry.getKey());
            Object value = entry.getValue();
            if (existing instanceof Map && value instanceof Map) {
                mergeInto((Map<String, Object>) existing, (Map<String, Object>) value);
            } else {
                target.put(entry.getKey(), normalize(value));
            }
        }
    }

    static Map<String, Object> copyMap(Map<?, ?> map) {
        if (map == null) {
            return null;
        }
        HashMap<String, Object> copy = new HashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            copy.put(String.valueOf(entry.getKey()), normalize(entry.getValue()));
        }
        return copy;
    }

    /**
     * Stores values the way the document store keeps them: whole numbers as Long, other numbers
     * as Double, maps as HashMap and lists or arrays as ArrayList, all copied.
     */
    private static Object normalize(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof Map) {
            return copyMap((Map<?, ?>) value);
        }
        if (value instanceof Iterable) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object item : (Iterable<?>) value) {
                list.add(normalize(item));
            }
            return list;
        }
        if (value != null && value.getClass().isArray()) {
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < Array.getLength(value); i++) {
                list.add(normalize(Array.get(value, i)));
            }
            return list;
        }
        return value;
    }
}
