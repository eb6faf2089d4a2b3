/*
 * Persists query timing, counters, running fitness totals and the scheduling flag in a
 * ContentProviderPreferences store named after the package plus ".fitness". Each property is read
 * and written through a delegate with its default, and reset clears the whole store at once.
 */
package com.sytenia.background.fitness

import android.content.Context
import com.sytenia.bgcore.util.ContentProviderPreferences
import com.sytenia.bgcore.util.delegate

class FitnessPreferences(context: Context) {
    private val prefs: ContentProviderPreferences =
        ContentProviderPreferences(context, "${context.packageName}.fitness")

    var lastQuery: Long by prefs.delegate(0L)
    var queryCount: Int by prefs.delegate(0)
    var wakeCount: Int by prefs.delegate(0)
    var totalSteps: Int by prefs.delegate(0)
    var totalDistanceWalked: Float by prefs.delegate(0f)
    var totalCalories: Float by prefs.delegate(0f)
    var playgroundBuild: Boolean by prefs.delegate(false)
    /**
     * FitnessJobDispatcher reads this flag to decide whether the periodic job must be enqueued.
     */
    var isScheduled: Boolean by prefs.delegate(false)

    fun reset() {
        prefs.clearPreferences()
    }
}
