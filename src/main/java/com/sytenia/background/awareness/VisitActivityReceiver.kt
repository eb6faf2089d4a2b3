/*
 * Reacts to activity-transition broadcasts by placing one dwell geofence around the device's
 * current position when it becomes still, with the fence's DWELL events going to
 * VisitDwellFenceReceiver. A throttle stored in AwarenessPreferences stops a new fence being made
 * while the previous one's expiration window is still open. Refreshing the location blocks, so the
 * work moves to a Default-dispatcher coroutine, and goAsync keeps the broadcast alive until finish
 * is called.
 */
package com.sytenia.background.awareness

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.sytenia.background.GetPendingIntentBroadcastWithFlag
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VisitActivityReceiver : BroadcastReceiver(), CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default

    @SuppressLint("MissingPermission")
    override fun onReceive(context: Context, intent: Intent) {
        Log.d("VisitActivityReceiver", "onReceive received intent $intent")

        val geofencingClient = LocationServices.getGeofencingClient(context)
        val awarenessPreferences = AwarenessPreferences(context)
        val locationClient = LocationServices.getFusedLocationProviderClient(context)

        val currentTime = Calendar.getInstance()
        currentTime.time = Date()
        val currentTimeMs = currentTime.timeInMillis

        // Checked before the intent is parsed. Example: with a window of 3_600_000 and the last
        // fence made 1_800_000 ms ago, 1_800_000 < 3_600_000, so the broadcast is ignored; the
        // window equals the fence's expiration set below.
        if (currentTimeMs - awarenessPreferences.lastDwellFenceCreatedMs < awarenessPreferences.visitDwellExpirationTimeMs) {
            Log.i("VisitActivityReceiver", "Previous dwell fence has not expired. Skipping creating new dwell fence.")
            return
        }

        val result = ActivityTransitionResult.extractResult(intent)
        if (result == null) {
            Log.e("VisitActivityReceiver", "No activity transition result received.")
            return
        }

        // The WALKING exit registered by startMonitoringVisits also arrives here and is passed
        // over.
        val transitionEvent = result.transitionEvents.firstOrNull {
            it.transitionType == ActivityTransition.ACTIVITY_TRANSITION_ENTER && it.activityType == DetectedActivity.STILL
        }

        if (transitionEvent == null) {
            // Only entering the STILL activity creates a dwell fence.
            return
        }

        Log.i("VisitActivityReceiver", "Transitioned into STILL activity.")

        // Every exit from the coroutine below calls finish on this result: the failed refresh, the
        // success listener and the failure listener.
        val pendingResult = goAsync()
        launch {
            Log.i("VisitActivityReceiver", "Launched async coroutine")
            // The fence is centered on lastKnownLocation only after this refresh succeeds, never
            // on an older cached fix.
            val locationUpdated = locationClient.updateLocation()
            if (!locationUpdated) {
                Log.e("VisitActivityReceiver", "Failed to update location. Aborting.")
                pendingResult.finish()
                return@launch
            }

            val (lat, lng) = LocationManager.lastKnownLocation
            Log.d("VisitActivityReceiver", "Creating visit dwell fence centered around ($lat, $lng)")
            // Reuses VISIT_DWELL_FENCE_KEY as the request id, so this fence replaces any earlier
            // visit fence and is the one stopMonitoringVisits removes.
            val geofence =
                Geofence.Builder().setRequestId(AwarenessConstants.VISIT_DWELL_FENCE_KEY).setCircularRegion(lat.toDouble(), lng.toDouble(), awarenessPreferences.visitDwellRadiusMeters)
                    .setExpirationDuration(awarenessPreferences.visitDwellExpirationTimeMs)
                    .setLoiteringDelay(awarenessPreferences.visitDwellTimeMs.toInt())
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_DWELL)
                    .setNotificationResponsiveness(0)
                    .build()
            val request = GeofencingRequest.Builder().setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_DWELL).addGeofence(geofence).build()
            val dwellIntent = Intent(AwarenessConstants.VISIT_DWELL_ACTION, null, context, VisitDwellFenceReceiver::class.java)
            val dwellPendingIntent = GetPendingIntentBroadcastWithFlag(
                    context,
                    dwellIntent
            )

            geofencingClient.addGeofences(request, dwellPendingIntent)
                .addOnSuccessListener {
                    Log.i("VisitActivityReceiver", "Successfully added dwell fence")
                    // Saved only on success, and it is the time taken before the refresh, so a
                    // failed add leaves the throttle open for the next STILL entry.
                    awarenessPreferences.lastDwellFenceCreatedMs = currentTimeMs
                    pendingResult.finish()
                }.addOnFailureListener {
                    Log.e("VisitActivityReceiver", "Failed to add dwell fence")
                    pendingResult.finish()
                }
        }
    }
}
