/*
 * Stand-in for Firebase Firestore (not served here): receives snapshot events, or the error that
 * ended them.
 */
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
