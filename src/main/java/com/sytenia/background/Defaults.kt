/*
 * Keeps the background services' settings as properties backed by a key-value store named after
 * the app package with ".defaults" appended. Each property gives its default until it is written,
 * and the enabled services are kept as a raw Long bitmask that configuredServiceFlags wraps.
 */
package com.sytenia.background

import android.content.Context
import com.sytenia.background.fitness.FitnessConstants
import com.sytenia.bgcore.util.ContentProviderPreferences
import com.sytenia.bgcore.util.LongFlags
import com.sytenia.bgcore.util.delegate

/**
 * The background services' settings, kept like [GameData] in the shared key-value store.
 */
class Defaults(context: Context) {
    private val prefs =
        ContentProviderPreferences(context, context.packageName + ".defaults")

    /**
     * Raw bitmask behind configuredServiceFlags; 0 means no service is turned on.
     */
    private var configuredServices: Long by prefs.delegate(0L)

    /**
     * The services the game has turned on.
     */
    var configuredServiceFlags: LongFlags<Services>
        get() = LongFlags(configuredServices)
        set(flags) {
            configuredServices = flags.value
        }

    var backgroundWakeUpIntervalMinutes: Long by prefs.delegate(
        FitnessConstants.DEFAULT_BACKGROUND_WAKE_UP_INTERVAL_MINUTES.toLong())
    var lastTimeSettingsDownload: Long by prefs.delegate(0L)
    var maximumSampleAgeMilliseconds: Long by prefs.delegate(
        FitnessConstants.DEFAULT_MAXIMUM_SAMPLE_AGE_MILLISECONDS.toLong())
    var acceptManualFitnessSamples: Boolean by prefs.delegate(
        FitnessConstants.DEFAULT_ACCEPT_MANUAL_FITNESS_SAMPLES)
}
