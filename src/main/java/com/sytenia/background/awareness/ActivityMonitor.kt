/*
 * Passes Google Play activity recognition results to native code identified by a handle. start
 * stores the handle, clears the stored recent activity, listens for preference changes, then on a
 * Default-dispatcher coroutine registers ActivityMonitorReceiver and requests updates every 5000
 * ms through a broadcast PendingIntent. The receiver saves each result to AwarenessPreferences,
 * and a change to the recent-activity key makes onSharedPreferenceChanged hand the types and
 * confidences to updateActivities. stop zeroes the handle and, under the same lock as the start
 * block, undoes the registration only if that block got past its handle check.
 */
package com.sytenia.background.awareness

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.util.Log
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityRecognitionClient
import com.sytenia.background.GetPendingIntentBroadcastWithFlag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.CoroutineContext

class ActivityMonitor(private val context: Context) : CoroutineScope,
  SharedPreferences.OnSharedPreferenceChangeListener {

  private val TAG = "ActivityMonitor"

  override val coroutineContext: CoroutineContext
    get() = Dispatchers.Default

  private val client: ActivityRecognitionClient = ActivityRecognition.getClient(context)
  private var pendingIntent: PendingIntent? = null
  /**
   * Set only when the start block passes its handle check, so stop knows whether a receiver,
   * PendingIntent and update request exist to undo.
   */
  private var didLaunch: Boolean = false
  private var currentActivites: Map<Int, Int>? = null

  private val receiver = ActivityMonitorReceiver()

  private val intentFilter = IntentFilter(AwarenessConstants.ACTIVITY_MONITOR_ACTION)
  /**
   * Both arrays have the same length; index i pairs an activity type with its confidence.
   */
  private external fun updateActivities(
    handle: Long, activityTypes: IntArray,
    confidence: IntArray
  )

  /**
   * Zero means stopped: the preference listener and the start block both return early on it.
   */
  private var handle: Long = 0L

  private val awarenessPreferences = AwarenessPreferences(this.context)

  //Creates a PendingIntent pointing to the intent we want to receive updates on.
  private fun buildReceiverIntent() {
    // Cancelling first leaves at most one PendingIntent held by this monitor.
    cancelReceiverIntent()
    val intent = Intent(AwarenessConstants.ACTIVITY_MONITOR_ACTION)
    pendingIntent = GetPendingIntentBroadcastWithFlag(context, intent)
  }

  //Cancels any existing PendingIntent.
  private fun cancelReceiverIntent() {
    pendingIntent?.let {
      it.cancel()
      pendingIntent = null
    }
  }

  @SuppressLint("MissingPermission")
  private fun removeActivityUpdates() {
    Log.i(TAG, "Removing activity updates")
    val task = client.removeActivityUpdates(pendingIntent)
    // Blocks the calling thread for up to ACTIVITY_WAIT_TIME_MS; both callers run this while
    // holding the monitor lock.
    task.await(AwarenessConstants.ACTIVITY_WAIT_TIME_MS)
    if (task.isSuccessful) {
      Log.i(TAG, "Successfully removed activity updates")
    } else {
      Log.e(TAG, "Removing activity updates timed out")
    }
  }

  //Removes existing updates for the specified PendingIntent.
  //Failures are logged and ignored.
  private fun safelyRemoveActivityUpdates() {
    try {
      removeActivityUpdates()
    } catch (ex: Exception) {
      Log.i(TAG, "Removing existing activity update failed")
    }
  }

  //Unregisters the receiver.
  //Failures are logged and ignored.
  private fun safelyUnregisterReceiver() {
    try {
      context.applicationContext.unregisterReceiver(receiver)
    } catch (ex: Exception) {
      Log.i(TAG, "Failed unregistering existing receiver")
    }
  }

  override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
    if (key != AwarenessPreferences.RECENT_ACTIVITY_KEY) {
      return
    }
    if (handle == 0L) {
      return
    }
    val activityMap = awarenessPreferences.recentActivity ?: return
    Log.i(TAG, "Received ${activityMap.size} activity updates")
    // Both arrays walk the same key set, so their order matches: {3=80, 7=15} gives types [3, 7]
    // and confidences [80, 15].
    updateActivities(
      handle, activityMap.keys.toIntArray(),
      activityMap.keys.map { activityMap[it] ?: 0 }.toIntArray()
    )
  }

  //Starts receiving updates on activity, sending them to the specified handle.
  fun start(handle: Long) {
    Log.i(TAG, "Starting activity monitor")
    this.handle = handle
    // Clearing before listening means only readings from this run reach the native side.
    awarenessPreferences.recentActivity = null
    awarenessPreferences.prefs.registerOnSharedPreferenceChangeListener(this)
    launch {
      synchronized(this@ActivityMonitor) {
        // A stop that came before this block took the lock found nothing to undo: register nothing.
        if (this@ActivityMonitor.handle == 0L) return@launch
        // Uses the PendingIntent from any earlier run, before buildReceiverIntent replaces it.
        safelyRemoveActivityUpdates()
        didLaunch = true
        Log.i(TAG, "Requesting activity updates")
        buildReceiverIntent()
        // Unregistering first keeps the same receiver from being registered twice.
        safelyUnregisterReceiver()
        context.applicationContext.registerReceiver(receiver, intentFilter)
        val task =
          client.requestActivityUpdates(5000L, pendingIntent)
        task.await(
          AwarenessConstants.ACTIVITY_WAIT_TIME_MS
        )
        if (task.isSuccessful) {
          Log.i(TAG, "Successfully requested activity updates")
        }
      }
    }
  }

  //Stops receiving activity updates.
  fun stop() {
    Log.i(TAG, "Stopping activity monitor")
    // Zeroed before taking the lock so a start block still waiting for it returns without
    // registering.
    this.handle = 0L
    awarenessPreferences.prefs.unregisterOnSharedPreferenceChangeListener(this)
    // runBlocking makes stop wait for a running start block to release the lock, which can take up
    // to two 2000 ms waits.
    runBlocking {
      synchronized(this@ActivityMonitor) {
        if (!didLaunch) {
          return@runBlocking
        }
        didLaunch = false
        // Updates are removed while the PendingIntent still exists, since removal names that same
        // intent; it is cancelled last.
        safelyRemoveActivityUpdates()
        safelyUnregisterReceiver()
        cancelReceiverIntent()
      }
    }
  }
}
