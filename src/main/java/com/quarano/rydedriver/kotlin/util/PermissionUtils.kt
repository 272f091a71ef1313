/*
 * Checks and requests single Android runtime permissions; requestPermission asks the system only
 * when the permission is not yet granted, and the user's answer arrives later in the activity's
 * permission-result callback.
 */
package com.quarano.rydedriver.kotlin.util

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class PermissionUtils {

    companion object {
        /**
         * Sent with every request so the activity's result callback can recognise the answer.
         */
        const val REQUEST_CODE = 1
    }

    fun isPermissionGranted(activity: Activity, permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    fun requestPermission(activity: Activity, permission: String) {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, arrayOf(permission), REQUEST_CODE)
        }
    }
}
