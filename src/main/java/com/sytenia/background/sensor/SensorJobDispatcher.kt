/*
 * Schedules, triggers and cancels WorkManager jobs that run SensorWorker, each under a required
 * network connection, and keeps the isScheduled and lastQuery preferences in line with that work.
 * Scheduling is guarded by isScheduled, so repeated calls enqueue once. unscheduleSensorJob resets
 * both preferences, cancels both tags and stops SensorListenerService.
 */
package com.sytenia.background.sensor

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.sytenia.background.Defaults
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class SensorJobDispatcher(private val context: Context) {

  private val workManager = WorkManager.getInstance(context)
  /**
   * Period of the recurring work; WorkManager enforces its own minimum period and raises shorter
   * values to it.
   */
  private val intervalMinutes = Defaults(context).backgroundWakeUpIntervalMinutes
  private val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
      .build()

  fun scheduleSensorJob() {
    Log.d("SensorJobDispatcher", "scheduleSensorJob")

    val sensorPrefs = SensorPreferences(context)
    // A zero lastQuery means no baseline time; setting it to now makes the listener treat its next
    // accepted reading as a sample rather than a first baseline.
    if (sensorPrefs.lastQuery == 0L) {
      val cal = Calendar.getInstance()
      cal.time = Date()
      sensorPrefs.lastQuery = cal.timeInMillis
    }
    if (!sensorPrefs.isScheduled) {
      Log.d("SensorJobDispatcher", "SensorWorker will wake up approximately every $intervalMinutes minutes")

      val request = PeriodicWorkRequest.Builder(
          SensorWorker::class.java,
          intervalMinutes,
          TimeUnit.MINUTES
      )
          .setConstraints(constraints)
          .addTag("hh-sensor-job-service-recurring")
          .build()

      // REPLACE cancels periodic work already enqueued under this name, which the isScheduled
      // check keeps from happening on every call.
      workManager.enqueueUniquePeriodicWork(
          "hh-sensor-job-service-recurring",
          ExistingPeriodicWorkPolicy.REPLACE,
          request
      )

      sensorPrefs.isScheduled = true
    }
  }

  fun triggerSensorJob() {
    Log.d("SensorJobDispatcher", "triggerSensorJob")

    // A one-off run with no delay, though the network constraint can still hold it until
    // connected.
    val request = OneTimeWorkRequest.Builder(SensorWorker::class.java)
        .addTag("hh-sensor-job-service-single")
        .setInitialDelay(0, TimeUnit.SECONDS)
        .setConstraints(constraints)
        .build()

    workManager.enqueue(request)
  }

  fun unscheduleSensorJob() {
    Log.d("SensorJobDispatcher", "unscheduleSensorJob")

    val sensorPrefs = SensorPreferences(context)
    sensorPrefs.lastQuery = 0
    workManager.cancelAllWorkByTag("hh-sensor-job-service-single")
    workManager.cancelAllWorkByTag("hh-sensor-job-service-recurring")
    sensorPrefs.isScheduled = false

    val intent = Intent(context, SensorListenerService::class.java)
    context.stopService(intent)
  }
}
