/*
 * Stand-in for the Datadog Android SDK v1 (not served here): the features the SDK is initialised
 * with, held as given.
 */
package com.datadog.android.core.configuration

import com.datadog.android.DatadogSite
import com.datadog.android.rum.tracking.ViewTrackingStrategy

/**
 * Holds Datadog setup choices: Builder takes four feature switches, chained setters record site,
 * interaction and background tracking and view strategy, and build copies every value into a
 * Configuration.
 */
class Configuration internal constructor(
    val logsEnabled: Boolean,
    val tracesEnabled: Boolean,
    val crashReportsEnabled: Boolean,
    val rumEnabled: Boolean,
    val site: DatadogSite,
    val trackInteractions: Boolean,
    val trackBackgroundRumEvents: Boolean,
    val viewTrackingStrategy: ViewTrackingStrategy?
) {

    class Builder(
        private val logsEnabled: Boolean,
        private val tracesEnabled: Boolean,
        private val crashReportsEnabled: Boolean,
        private val rumEnabled: Boolean
    ) {
        private var site = DatadogSite.US1
        private var trackInteractions = false
        private var trackBackgroundRumEvents = false
        private var viewTrackingStrategy: ViewTrackingStrategy? = null

        fun useSite(site: DatadogSite): Builder {
            this.site = site
            return this
        }

        fun trackInteractions(): Builder {
            trackInteractions = true
            return this
        }

        fun trackBackgroundRumEvents(enabled: Boolean): Builder {
            trackBackgroundRumEvents = enabled
            return this
        }

        fun useViewTrackingStrategy(strategy: ViewTrackingStrategy): Builder {
            viewTrackingStrategy = strategy
            return this
        }

        fun build(): Configuration = Configuration(
            logsEnabled, tracesEnabled, crashReportsEnabled, rumEnabled,
            site, trackInteractions, trackBackgroundRumEvents, viewTrackingStrategy
        )
    }
}
