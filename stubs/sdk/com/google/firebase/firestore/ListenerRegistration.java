/*
 * Stand-in for Firebase Firestore (not served here): a snapshot listener's registration; remove()
 * stops its events.
 */
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
