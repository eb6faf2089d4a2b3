/*
 * Runs a foreground service that listens to the cumulative step counter sensor and turns its
 * readings into step-delta samples, queued as a JSON array in SensorPreferences. onCreate
 * registers the listener and posts the persistent notification, onSensorChanged hands each reading
 * to saveSensorSample, and onDestroy unregisters. saveSensorSample measures each reading against
 * the stored totalSteps and lastQuery, accepts at most one sample per minute, and stores the new
 * baseline before appending the sample.
 */
package com.sytenia.background.sensor

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.sytenia.background.R
import com.sytenia.background.fitness.AndroidFitnessSample
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date

class SensorListenerService : Service(), SensorEventListener {

  /**
   * Lazy because applicationContext is not available until the service is attached.
   */
  private val sensorPrefs by lazy { SensorPreferences(applicationContext) }

  /**
   * Shared by startForeground and updateForegroundNotification, so updates replace the foreground
   * notification in place.
   */
  private val notificationId = 1078093512
  private val notificationActivityRequestCode = 2119984458

  override fun onBind(intent: Intent): IBinder? {
    return null
  }

  override fun onCreate() {
    super.onCreate()
    Log.d("SensorListenerService", "Init and register sensor listener, start listening to sensor events")

    // Register Sensor Listener
    val sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
    sensorManager.registerListener(
        this,
        sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER),
        SensorManager.SENSOR_DELAY_NORMAL
    )

    // Create Notification Channel from Android O onwards
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      createNotificationChannel()
    }

    // Start foreground service
    startForeground(notificationId, getForegroundNotification(getDefaultTitle(), getDefaultMessage()))
  }

  override fun onDestroy() {
    (getSystemService(Context.SENSOR_SERVICE) as SensorManager).unregisterListener(this)
    super.onDestroy()
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    Log.d("SensorListenerService", "onStartCommand")
    // START_STICKY asks the system to recreate the service after killing it, which reruns onCreate
    // and registers the listener again.
    return START_STICKY
  }

  @RequiresApi(Build.VERSION_CODES.O)
  private fun createNotificationChannel() {
    val importance = NotificationManager.IMPORTANCE_DEFAULT
    val channel = NotificationChannel(getChannelId(), "AdventureSync", importance)
    channel.enableVibration(false)
    channel.setSound(null, null)

    // Register the channel with the system
    val notificationManager = getSystemService(
        Context.NOTIFICATION_SERVICE
    ) as NotificationManager
    notificationManager.createNotificationChannel(channel)
  }

  override fun onSensorChanged(event: SensorEvent?) {
    if (event?.sensor?.type == Sensor.TYPE_STEP_COUNTER) {
      // TYPE_STEP_COUNTER reports steps since the last reboot, so this value is a running total,
      // not the steps of one event.
      val value: Float = event.values[0]
      val sampleValue = value.toInt()
      saveSensorSample(sampleValue)
    }
  }

  override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    Log.i("SensorListenerService", "onAccuracyChanged: Sensor: $sensor; accuracy: $accuracy")
  }

  private fun saveSensorSample(totalSteps: Int) {
    // If the steps received are smaller than the total received, then it's possible that the user
    // has restarted the Android device.
    var stepDelta = totalSteps - sensorPrefs.totalSteps
    // Returns before anything is stored, so totalSteps and lastQuery keep their old values.
    if (stepDelta < 0) {
      return
    }

    val lastQuery = sensorPrefs.lastQuery
    val cal = Calendar.getInstance()
    cal.time = Date()
    val timeNow = cal.timeInMillis

    val minimumQueryInterval =
        SensorConstants.DEFAULT_MINIMUM_QUERY_INTERVAL_MILLISECONDS

    // Readings within a minute of lastQuery are dropped without moving the baseline, so their
    // steps land in the next accepted delta: stored 1000, a reading of 1030 at 30 s is skipped, a
    // reading of 1050 at 70 s gives 50.
    if (timeNow - lastQuery < minimumQueryInterval) {
      return
    }

    // The baseline moves before the first-query check so the next reading is measured from this
    // one.
    sensorPrefs.lastQuery = timeNow
    sensorPrefs.totalSteps = totalSteps

    // If there's no last query, this is the first sample - just return.
    if (lastQuery == 0L) {
      Log.i("SensorListenerService", "First query, returning.")
      return
    }

    var sampleQueue = mutableListOf<AndroidFitnessSample>()
    val cachedSamples = sensorPrefs.sensorSamples
    // An empty string is the unset value, so decoding is skipped and the queue holds only the new
    // sample.
    if (cachedSamples.isNotEmpty()) {
      val json = Json
      val cachedSampleItems = json.decodeFromString<Array<AndroidFitnessSample>>(cachedSamples)
      if (cachedSampleItems.isNotEmpty()) {
        sampleQueue.addAll(cachedSampleItems)
      }
    }

    // Clamp the sampling window to the maximum age of a sample.
    val maximumAllowedSampleAge = SensorConstants.DEFAULT_MAXIMUM_SAMPLE_AGE_MILLISECONDS
    val oldestAllowedSample = timeNow - maximumAllowedSampleAge
    // Example: a lastQuery 30 hours ago gives a start of now minus 24 hours, while stepDelta still
    // counts every step since lastQuery.
    val clampedStartTime = maxOf(lastQuery, oldestAllowedSample)

    val platformDataType = DataType.TYPE_STEP_COUNT_DELTA
    val dataSource = DataSource.Builder().setDataType(platformDataType)
        .setType(DataSource.TYPE_RAW).build()

    // The whole delta becomes one sample from clampedStartTime to timeNow, with the same raw
    // step-delta source in both data source arguments.
    sampleQueue.add(
        AndroidFitnessSample(
            AndroidFitnessSample.FitnessSampleType.STEPS.value,
            clampedStartTime,
            timeNow,
            stepDelta.toDouble(),
            dataSource,
            dataSource,
            AndroidFitnessSample.FitnessSourceType.ANDROID_SENSOR_HUB.value
        )
    )

    Log.d("SensorListenerService",
        "Sample: $stepDelta stepDelta, $totalSteps totalSteps, start ${lastQuery.toLocalTime()}, end ${timeNow.toLocalTime()}, ${sampleQueue.size} samples in queue")
    // Rewrites the whole queue, cached and new samples together, as one JSON array string.
    sensorPrefs.sensorSamples = Json.encodeToString(sampleQueue.toTypedArray())
    Log.d("SensorListenerService", "cached samples: ${sensorPrefs.sensorSamples}")

    // Only when playgroundBuild is set does the notification text show the running total.
    if (sensorPrefs.playgroundBuild) {
      displayTotalSteps()
    }
  }

  /**
   * Gives ISO-8601 in UTC on API 26 and up, otherwise java.sql.Timestamp text in the default time
   * zone; used only in logs.
   */
  private fun Long.toLocalTime(): String {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      DateTimeFormatter.ISO_INSTANT.format(Instant.ofEpochMilli(this))
    } else {
      java.sql.Timestamp(this).toString()
    }
  }

  private fun displayTotalSteps() {
    val totalSteps = sensorPrefs.totalSteps
    val message = "Total steps: " + totalSteps
    updateForegroundNotification(getDefaultTitle(), message)
  }

  private fun getChannelId(): String = "${application.packageName}Sensor"

  private fun getDefaultMessage(): String {
    return getString(R.string.default_notification_message)
  }

  private fun getDefaultTitle(): String {
    return getString(R.string.adventure_sync_enabled)
  }

  private fun getForegroundNotification(title: String, text: String): Notification {
    // From Android O a notification must name a channel; before that the builder has none, and
    // vibration and sound are cleared on the builder itself.
    val notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationCompat.Builder(baseContext, getChannelId())
    } else {
      val builder = NotificationCompat.Builder(baseContext)
      builder.setVibrate(null)
      builder.setSound(null)
      builder
    }

    // Above Android Q the mutability flag is set explicitly; older versions use
    // FLAG_UPDATE_CURRENT.
    val pendingFlags = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
      PendingIntent.FLAG_MUTABLE
    } else {
      PendingIntent.FLAG_UPDATE_CURRENT
    }

    val launchIntent = applicationContext.packageManager
        .getLaunchIntentForPackage(applicationContext.packageName)

    val pendingActivity =
        PendingIntent.getActivity(this, notificationActivityRequestCode, launchIntent, pendingFlags)

    val defaultNotificationBuilder = notification.setDefaults(NotificationCompat.DEFAULT_LIGHTS)
        .setContentTitle(title).setContentText(text)
    defaultNotificationBuilder.setSmallIcon(applicationContext.applicationInfo.icon)
        .setContentIntent(pendingActivity)
    // The setters above return this same builder, so the built notification carries the title,
    // text, icon and tap intent.
    return notification.build()
  }

  private fun updateForegroundNotification(title: String, message: String) {
    val notificationManager =
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    val foregroundNotification = getForegroundNotification(title, message)
    notificationManager.notify(notificationId, foregroundNotification)
  }
}
