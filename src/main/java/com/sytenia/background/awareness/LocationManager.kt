/*
 * Wraps the Play Services activity-recognition, geofencing and fused-location clients behind
 * blocking calls that register visit monitoring, add and remove geofences, and read the device
 * location. Each call waits on its Task through the await extension at the end, which blocks the
 * calling thread up to a timeout and turns any failure into false, so callers must be off the main
 * thread. updateLocation writes each fix into the companion's lastKnownLocation, the shared state
 * that currentLocation and VisitActivityReceiver read after refreshing it.
 */
package com.sytenia.background.awareness

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.util.Log
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.DetectedActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.sytenia.background.GetPendingIntentBroadcastWithFlag
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

private const val TAG = "LocationManager"

@SuppressLint("MissingPermission")
class LocationManager(private val context: Context) : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default

    private val activityClient = ActivityRecognition.getClient(context)
    private val geofencingClient = LocationServices.getGeofencingClient(context)
    private val locationClient = LocationServices.getFusedLocationProviderClient(context)
    /**
     * Geofence transitions registered by addGeofence are delivered to AwarenessReceiver through
     * this intent, while the clear methods remove by request id and do not use it.
     */
    private val intent =
            Intent(AwarenessConstants.GEOFENCE_TRANSITION_ACTION, null, context,  AwarenessReceiver::class.java)
    private val TASK_TIMEOUT_MS = 5_000L

    private val pendingIntent: PendingIntent
        get() = GetPendingIntentBroadcastWithFlag(context, intent)

    /**
     * Returns latitude and longitude, or (0.0, 0.0) when called on the main thread or when the
     * refresh fails, because updateLocation blocks on Tasks that cannot be awaited there. On
     * success the returned array is the shared lastKnownLocation that updateLocation has just
     * written.
     */
    fun currentLocation(): DoubleArray {
        Log.i(TAG, "Called currentLocation()")
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Log.i(TAG, "Attempted to get location on main thread")
            return doubleArrayOf(0.0, 0.0)
        }
        return if (locationClient.updateLocation()) lastKnownLocation else doubleArrayOf(0.0, 0.0)
    }

    /**
     * Registers for two transitions, entering STILL and leaving WALKING, delivered to
     * VisitActivityReceiver, which acts only on the STILL entry. The outcome is only logged, so a
     * caller cannot tell whether registration succeeded.
     */
    fun startMonitoringVisits() {
        val transitions = listOf(
                ActivityTransition.Builder().setActivityType(
                        DetectedActivity.STILL)
                        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                        .build(),
                ActivityTransition.Builder().setActivityType(DetectedActivity.WALKING)
                        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                        .build()
        )
        val request = ActivityTransitionRequest(transitions)
        val intent =
            Intent(AwarenessConstants.DETECTED_STILL_ACTIVITY_ACTION, null, context,  VisitActivityReceiver::class.java)
        val pendingIntent  = GetPendingIntentBroadcastWithFlag(
                context,
                intent
        )

        val task =
                activityClient.requestActivityTransitionUpdates(request, pendingIntent)
        if (task.await(AwarenessConstants.ACTIVITY_WAIT_TIME_MS)) {
            Log.i(TAG, "Successfully started visit monitoring")
        } else {
            Log.e(TAG, "Failed to start visit monitoring")
        }
    }

    fun stopMonitoringVisits() {
        Log.i(TAG, "Stop monitoring visits")
        // Built exactly as in startMonitoringVisits so the resulting PendingIntent matches the
        // registered one, which is what the removal is matched on.
        val intent =
            Intent(AwarenessConstants.DETECTED_STILL_ACTIVITY_ACTION, null, context,  VisitActivityReceiver::class.java)
        val pendingIntent  = GetPendingIntentBroadcastWithFlag(
                context,
                intent
        )

        val task = activityClient.removeActivityTransitionUpdates(pendingIntent)
        // Both removals are started before either is awaited, so the dwell fence is removed even
        // if the transition removal fails or times out.
        val taskTwo = geofencingClient.removeGeofences(listOf(AwarenessConstants.VISIT_DWELL_FENCE_KEY))
        if (task.await(AwarenessConstants.ACTIVITY_WAIT_TIME_MS)) {
            Log.i(TAG, "Successfully stopped visit monitoring")
        } else {
            Log.e(TAG, "Failed to stop visit monitoring")
        }

        if (taskTwo.await(2_000)) {
            Log.i(TAG, "Successfully removed visit dwell fence")
        } else {
            Log.e(TAG, "Failed to remove visit dwell fence")
        }
    }

    fun addGeofence(
            identifier: String,
            latitude: Double,
            longitude: Double,
            radius: Double,
            timeoutMs: Long,
            notifyOnEntry: Boolean,
            notifyOnExit: Boolean
    ): Boolean {
        // The Geofence and initial-trigger constants are distinct bit flags and each is added at
        // most once, so the sums equal an OR. Example: notifyOnEntry true, notifyOnExit false,
        // timeoutMs 60000 gives ENTER(1) + DWELL(4) = 5 for both masks.
        var transitionType = 0
        var initialTrigger = 0

        if (notifyOnEntry) {
            transitionType += Geofence.GEOFENCE_TRANSITION_ENTER
            initialTrigger += GeofencingRequest.INITIAL_TRIGGER_ENTER
        }

        if (notifyOnExit) {
            transitionType += Geofence.GEOFENCE_TRANSITION_EXIT
            initialTrigger += GeofencingRequest.INITIAL_TRIGGER_EXIT
        }

        // Any positive timeoutMs turns on DWELL, and it is the loitering delay.
        if (timeoutMs > 0) {
            transitionType += Geofence.GEOFENCE_TRANSITION_DWELL
            initialTrigger += GeofencingRequest.INITIAL_TRIGGER_DWELL
        }

        // The fence never expires and asks for transitions as soon as they are detected; with
        // timeoutMs 0 the loitering delay is 0 and DWELL is absent from the mask.
        val geofence = Geofence.Builder()
                .setRequestId(identifier)
                .setCircularRegion(latitude, longitude, radius.toFloat())
                .setTransitionTypes(transitionType)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setNotificationResponsiveness(0)
                .setLoiteringDelay(timeoutMs.toInt())
                .build()

        val geofencingEvents = pendingIntent

        Log.d(TAG, "Creating transition fence: $transitionType")
        val request =
                GeofencingRequest.Builder().addGeofence(geofence).setInitialTrigger(initialTrigger).build()

        val task = geofencingClient.addGeofences(request, geofencingEvents)
        if (task.await(TASK_TIMEOUT_MS)) {
            Log.i(
                    TAG,
                    "Successfully added geofence $identifier at ($latitude, $longitude)"
            )
        } else {
            Log.e(
                    TAG,
                    "Failed to add geofence $identifier at ($latitude, $longitude)"
            )

            return false
        }

        return true
    }

    fun clearGeofence(identifier: String): Boolean {
        val task = geofencingClient.removeGeofences(listOf(identifier))

        return if (task.await(TASK_TIMEOUT_MS)) {
            Log.i(TAG, "Successfully cleared geofence $identifier")

            true
        } else {
            Log.e(TAG, "Failed to clear geofence $identifier")

            false
        }
    }

    /**
     * Unlike clearGeofence, drops the visit dwell fence key, so only stopMonitoringVisits removes
     * that fence. Example: ["a", VISIT_DWELL_FENCE_KEY] removes only "a"; an input with nothing
     * else returns true without calling Play Services.
     */
    fun clearGeofences(identifiers: Array<String>): Boolean {
        val mutableList = identifiers
                .filter { it != AwarenessConstants.VISIT_DWELL_FENCE_KEY }
                .toMutableList()
        val removeList = mutableList.toList()

        if (mutableList.isEmpty()) {
            Log.i(TAG, "No geofences to remove")
            return true
        }

        val task = geofencingClient.removeGeofences(removeList)

        return if (task.await(TASK_TIMEOUT_MS)) {
            Log.i(TAG, "Successfully cleared all geofences")
            true
        } else {
            Log.e(TAG, "Failed to clear all geofences")
            false
        }
    }

    companion object {
        /**
         * Holds [latitude, longitude], starting at (0.0, 0.0); it is replaced by a new array only
         * when updateLocation gets a non-null location, so a failed refresh keeps the previous
         * fix.
         */
        var lastKnownLocation: DoubleArray = doubleArrayOf(0.0, 0.0)
    }
}

@Suppress("BlockingMethodInNonBlockingContext")
@SuppressLint("MissingPermission")
fun FusedLocationProviderClient.updateLocation(): Boolean {
    val locationAvailable: Task<LocationAvailability> = try {
        locationAvailability
    } catch (e: Exception) {
        Log.e(TAG, "Location not available: $e")
        null
    } ?: return false


    val locationAvailableSuccess = locationAvailable.await(AwarenessConstants.LOCATION_WAIT_TIME_MS)
    if (!locationAvailableSuccess) {
        Log.e(TAG, "Location is not available: task failed")
        return false
    }

    val isLocationAvailable = locationAvailable.result!!.isLocationAvailable
    if (!isLocationAvailable) {
        Log.e(TAG, "Location is not available")
        return false
    }

    val currentLocation = try {
        lastLocation
    } catch(e: Exception) {
        null
    } ?: return false

    return if (currentLocation.await(AwarenessConstants.LOCATION_WAIT_TIME_MS)) {
        val result = currentLocation.result
        // The last location can be null even after availability was reported, and then the cache
        // is left untouched.
        if (result != null) {
            LocationManager.lastKnownLocation =
                doubleArrayOf(result.latitude, result.longitude)
            true
        } else {
            false
        }
    } else {
        false
    }
}

/**
 * Tasks.await throws on timeout, on failure or cancellation, and when called on the main thread,
 * and each of these becomes false; otherwise the completed task's isSuccessful is returned.
 */
fun <T> Task<T>.await(timeoutMs: Long): Boolean {
    try {
        Tasks.await(this, timeoutMs, TimeUnit.MILLISECONDS)
    } catch (e: TimeoutException) {
        Log.e(TAG, "Task timed out: $e")
        return false
    }
    catch(e: Exception) {
        Log.e(TAG, "Await failed: $e")
        return false
    }

    return isSuccessful
}
