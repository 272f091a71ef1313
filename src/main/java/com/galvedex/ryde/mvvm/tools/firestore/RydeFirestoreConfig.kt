/*
 * Hands out Firestore and Storage instances bound to the secondary Firebase app kept on
 * RydeApplication, initializing that app with mContext on first use. Both service getters go
 * through firebaseApp, so whichever runs first triggers the setup.
 */
package com.galvedex.ryde.mvvm.tools.firestore

import android.content.Context

import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.quarano.rydedriver.RydeApplication

class RydeFirestoreConfig(var mContext: Context) {
    val firebaseApp: FirebaseApp
        get() {
            // Re-checked on every access, so initialization runs only while the shared app is
            // still null.
            if (RydeApplication.secondaryFirebaseApp == null) {
                RydeApplication.initializeSecondaryFirebase(mContext)
            }
            return RydeApplication.secondaryFirebaseApp
        }

    val firebaseFirestore: FirebaseFirestore
        get() = FirebaseFirestore.getInstance(firebaseApp)

    /**
     * Get Firebase Storage
     */
    val firebaseStorage:FirebaseStorage
        get() = FirebaseStorage.getInstance(firebaseApp, "gs://app-storage.example")

}
