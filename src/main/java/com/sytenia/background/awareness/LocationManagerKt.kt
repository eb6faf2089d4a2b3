@file:JvmName("LocationManagerKt")

package com.sytenia.background.awareness

import android.annotation.SuppressLint
import android.util.Log
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

private const val TAG = "LocationManager"

@Suppress("BlockingMethodInNonBlockingContext")
@SuppressLint("MissingPermission")
fun FusedLocationProviderClient.updateLocation(): Boolean {
    // Either a thrown exception or a null task ends the call with false.
    val locationAvailable: Task<LocationAvailability> = try {
        locationAvailability
    } catch (e: Exception) {
        Log.e(TAG, "Location not available: $e")
        null
    } ?: return false


    val locationAvailableSuccess = locationAvailable.await(2_000)
    if (!locationAvailableSuccess) {
        Log.e(TAG, "Location is not available: task failed")
        return false
    }

    // Safe to dereference only because await returned true, which means the task finished
    // successfully.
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

    return if (currentLocation.await(2_000)) {
        val result = currentLocation.result
        if (result != null) {
            // Writes the shared companion value that currentLocation and the visit receiver read;
            // the array is replaced, never changed in place.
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
 * Returns true only when the task completes within timeoutMs and succeeds. A timeout, interruption
 * or task failure is logged and gives false, never an exception. It blocks the calling thread.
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
