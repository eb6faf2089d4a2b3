/*
 * Holds the action strings that tie intents and work requests to their handlers, plus wait limits
 * in milliseconds.
 */
package com.sytenia.background.awareness

class AwarenessConstants {
  companion object {
    const val GEOFENCE_TRANSITION_ACTION = "com.sytenia.GeofenceTransition"
    const val START_AWARENESS_ACTION = "com.sytenia.StartAwarenessAction"
    const val SHUTDOWN_AWARENESS_ACTION = "com.sytenia.ShutdownAwarenessAction"
    const val RESET_AWARENESS_ACTION = "com.sytenia.ResetAwarenessAction"
    /**
     * ActivityMonitor uses this for both its IntentFilter and its PendingIntent intent, so the two
     * match.
     */
    const val ACTIVITY_MONITOR_ACTION = "com.sytenia.ActivityMonitor"
    const val AWARENESS_WAIT_TIME_MS: Long = 2000
    /**
     * ActivityMonitor waits this long on removal and again on the request, so one start can hold
     * its lock up to 4000 ms.
     */
    const val ACTIVITY_WAIT_TIME_MS: Long = 2000
    const val LOCATION_WAIT_TIME_MS: Long = 2000
    const val VISIT_DWELL_ACTION = "com.sytenia.VisitDwellAction"
    const val DETECTED_STILL_ACTIVITY_ACTION = "com.sytenia.DetectedStillActivityAction"
    const val VISIT_DWELL_FENCE_KEY = "c4bbf68a-6fad-4ad9-911e-02e07cb19141"
    const val VISIT_ACTION = "com.sytenia.VisitAction"
    const val DEBUG_REFRESH_GEOFENCES_ACTION = "com.sytenia.DebugRefreshGeofencesAction"
  }
}
