/*
 * Stand-in for Firebase Firestore (not served here): how a set() write treats the fields already
 * stored in the document.
 */
package com.google.firebase.firestore;

public final class SetOptions {

    private static final SetOptions MERGE = new SetOptions(true);

    private final boolean merge;

    private SetOptions(boolean merge) {
        this.merge = merge;
    }

    /** The written fields are merged into the stored document instead of replacing it. */
    public static SetOptions merge() {
        return MERGE;
    }

    boolean isMerge() {
        return merge;
    }
}
