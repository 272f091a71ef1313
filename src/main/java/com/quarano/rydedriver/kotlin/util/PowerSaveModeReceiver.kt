package com.quarano.rydedriver.kotlin.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager

/**
 * Registered for PowerManager.ACTION_POWER_SAVE_MODE_CHANGED. Each broadcast is answered with the
 * current battery-saver state: turnedOn when it is on, turnedOff when it is off.
 */
class PowerSaveModeReceiver(private val callback: PowerSaveModelCallback) : BroadcastReceiver() {

    interface PowerSaveModelCallback {
        fun turnedOn()

        fun turnedOff()
    }

    override fun onReceive(context: Context, intent: Intent) {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        if (powerManager.isPowerSaveMode) {
            callback.turnedOn()
        } else {
            callback.turnedOff()
        }
    }
}
