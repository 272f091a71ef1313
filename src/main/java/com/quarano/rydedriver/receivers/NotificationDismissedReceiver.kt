/*
 * On each broadcast, logs a warning that the location notification was dismissed, then starts
 * LocationIntentService.
 */
package com.quarano.rydedriver.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import com.quarano.rydedriver.RydeApplication
import com.quarano.rydedriver.services.LocationIntentService

class NotificationDismissedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        RydeApplication.datadogLogger.w("Location Notification : dismissed", null, HashMap<String, Any>())
        val intentSq = Intent(context, LocationIntentService::class.java)
        // From Android O on, startForegroundService is used because the system limits background
        // starts, and the service must then call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(
                context,
                intentSq
            )
        } else {
            context.startService(intentSq)
        }

    }
}
