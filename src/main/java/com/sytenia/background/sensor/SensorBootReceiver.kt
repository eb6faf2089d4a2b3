/*
 * On boot, zeroes the stored step total and, if the sensor service is configured and its
 * permissions are granted, reschedules the sensor work from scratch; otherwise it only logs.
 */
package com.sytenia.background.sensor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.sytenia.background.Defaults
import com.sytenia.background.Services
import com.sytenia.background.permissions.PermissionsManager

class SensorBootReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    Log.i("SensorBootReceiver", "Received system boot. Checking sensor service status")

    val sensorPrefs = SensorPreferences(context)
    // The step counter sensor restarts from zero after a reboot, so a zero baseline keeps the next
    // reading from giving a negative delta.
    sensorPrefs.totalSteps = 0

    val configuredServicesFlag = Defaults(context).configuredServiceFlags

    // if we've been configured and we also have our permissions...
    val allPermissionsGranted = PermissionsManager(context).allPermissionsGrantedFor(Services.SENSOR)

    val shouldRestart = configuredServicesFlag.has(Services.SENSOR) && allPermissionsGranted
    if (shouldRestart) {
      // okay, restart the service
      val dispatcher = SensorJobDispatcher(context)
      // Unscheduling first clears isScheduled and lastQuery, so scheduleSensorJob really enqueues
      // new work instead of skipping on a flag left from before the boot.
      dispatcher.unscheduleSensorJob()
      dispatcher.scheduleSensorJob()
    } else {
      Log.i("SensorBootReceiver", "Sensor service not enabled, exiting")
    }
  }
}
