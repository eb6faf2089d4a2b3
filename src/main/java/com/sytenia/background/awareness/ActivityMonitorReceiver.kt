/*
 * Turns each activity-recognition broadcast into a map from activity type to confidence and stores
 * it as AwarenessPreferences.recentActivity, where ActivityMonitor picks it up.
 */
package com.sytenia.background.awareness

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.gms.location.ActivityRecognitionResult
import java.util.HashMap

class ActivityMonitorReceiver : BroadcastReceiver() {

  private val TAG = "ActivityMonitorReceiver"

  override fun onReceive(context: Context?, intent: Intent?) {

    if (context == null) {
      return
    }

    val preferences = AwarenessPreferences(context)

    if (intent != null && intent != null) {
      // Broadcasts without a recognition result are logged and leave the stored value unchanged.
      if (!ActivityRecognitionResult.hasResult(intent)) {
        Log.e(TAG, "Did not receive activity result")
        return
      }
      val result = ActivityRecognitionResult.extractResult(intent)
      val confidenceMap: MutableMap<Int, Int> = HashMap()
      for (activity in result.probableActivities) {
        // A repeated type keeps the confidence of its last entry.
        confidenceMap[activity.type] = activity.confidence
      }
      Log.i(TAG, "Reporting ${confidenceMap.size} activities")
      preferences.recentActivity = confidenceMap
    }
  }
}
