/*
 * Stand-in for the Datadog Android SDK v1 (not served here): initialisation state, verbosity and
 * user info are kept in memory only; nothing is sent anywhere.
 */
package com.datadog.android

import android.content.Context
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.core.configuration.Credentials
import com.datadog.android.privacy.TrackingConsent

object Datadog {

    @Volatile
    private var initialized = false

    /** The lowest android.util.Log priority the SDK's own messages use; none are written by default. */
    @Volatile
    internal var verbosity = Int.MAX_VALUE
        private set

    @Volatile
    internal var userInfo: Triple<String?, String?, String?> = Triple(null, null, null)
        private set

    /** Only the first call takes effect, as with the real SDK. */
    fun initialize(
        context: Context,
        credentials: Credentials,
        configuration: Configuration,
        trackingConsent: TrackingConsent
    ) {
        if (initialized) {
            return
        }
        initialized = true
    }

    fun isInitialized(): Boolean = initialized

    fun setVerbosity(level: Int) {
        verbosity = level
    }

    fun setUserInfo(id: String?, name: String?, email: String?) {
        userInfo = Triple(id, name, email)
    }
}
