/*
 * Kotlin front end to the native BG functions. The initialisation calls are posted to the main
 * looper and suspend until the native call returns. A daily check triggers a settings download,
 * and fitness samples go to native code while their callbacks wait in a shared set. Native code
 * reports back through fitnessUpdateCallback, which sends one status to every pending callback and
 * then empties the set.
 */
package com.sytenia.background

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.sytenia.background.fitness.AndroidFitnessSample
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.abs

private const val TAG = "ServiceBridge"
/**
 * A Double keeps fractions in the logged minutes, e.g. 90000 ms logs as 1.5.
 */
private const val milliSecondsInAMinute = (60 * 1000).toDouble()
private const val timeBetweenSettingsDownloadInMilliSeconds = 24 * 60 * 60 * 1000 //24 hrs in ms
private val main = Handler(Looper.getMainLooper())

suspend fun initServiceBridge(context: Context) {
    Log.i(TAG, "initServiceBridge")
    // The native call runs on the main thread while the caller suspends; the controller variant
    // resumes with its Boolean result.
    suspendCoroutine { continuation ->
        main.post {
            BGInitServiceBridge(context)
            continuation.resume(Unit)
        }
    }
}

suspend fun initServiceController(context: Context, shutdownAfterSettingsDownload: Boolean = false): Boolean{
    Log.i(TAG, "initServiceController")
    return suspendCoroutine { continuation ->
        main.post {
            val retVal = BGInitServiceController(context, shutdownAfterSettingsDownload)
            continuation.resume(retVal)
        }
    }
}

suspend fun periodicSettingsDownload(context: Context) {

    val defaults = Defaults(context)
    val lastSettingsDownloadTime = defaults.lastTimeSettingsDownload
    val format = SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.US)
    val currentTime = System.currentTimeMillis()
    val timeString = if (lastSettingsDownloadTime > 0) {
        format.format(lastSettingsDownloadTime)
    } else {
        "never"
    }

    Log.i(TAG, "Last settings download was on $timeString")
    // With no earlier download the stored time is 0, so the gap equals the current epoch time and
    // a download is always triggered.
    val timeSinceLastDownload = abs(lastSettingsDownloadTime - currentTime)
    Log.i(TAG,"It has been ${timeSinceLastDownload / milliSecondsInAMinute} minutes since the last settings download.")
    if (timeSinceLastDownload >= timeBetweenSettingsDownloadInMilliSeconds) {
        Log.i(TAG, "Reporting to service controller for periodic settings download.")
        initServiceController(context, true)
    }
}

private val callbacks = mutableSetOf<(FitnessUpdateStatus) -> Unit>()

private fun fitnessUpdateCallback(status: Int) {
    Log.i(TAG, "fitnessUpdateCallback status: $status")
    val fitnessUpdateStatus: FitnessUpdateStatus = FitnessUpdateStatus.from(status)
    // Every waiting callback gets the same status once; clearing the set under the lock leaves
    // later registrations for the next report.
    synchronized(callbacks) {
        for (f in callbacks) f(fitnessUpdateStatus)
        callbacks.clear()
    }
}

fun processFitnessSamples(
    samples: Array<AndroidFitnessSample>,
    callback: (FitnessUpdateStatus) -> Unit
) {
    Log.i(TAG, "processFitnessSamples")
    // The callback is registered before the native call, so a report that arrives during it still
    // finds the callback.
    synchronized(callbacks) {
        callbacks.add(callback)
    }
    BGProcessFitnessSamples(samples)
}


fun recordEvent(context: String, type: String, service: Services){
    BGRecordEvent(context, type, service.value.toInt())
}

fun stopServiceController(){
    Log.i(TAG, "stopServiceController")
    BGStopServiceController()
}


private external fun BGInitServiceBridge(context: Context)
private external fun BGProcessFitnessSamples(samples: Array<AndroidFitnessSample>)
private external fun BGInitServiceController(context: Context, shutdownAfterSettingsDownload: Boolean): Boolean
private external fun BGRecordEvent(context: String, type: String, service: Int)
private external fun BGStopServiceController()
