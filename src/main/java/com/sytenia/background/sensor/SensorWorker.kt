/*
 * Runs a periodic background job that forwards step samples, stored as JSON in sensor preferences,
 * to the shared fitness-processing routine. The job loads the native libraries, counts a wake, and
 * checks permissions. It then starts the listener service, throttles repeated queries and decodes
 * the pending samples, giving each one a data source. It hands the samples to
 * processFitnessSamples and blocks on a semaphore until the callback fires or ten seconds pass.
 * Every exit path reports Result.success(), so a skipped or timed-out run still counts as
 * complete.
 */
package com.sytenia.background.sensor

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.sytenia.background.FitnessUpdateStatus
import com.sytenia.background.Services
import com.sytenia.background.fitness.AndroidFitnessSample
import com.sytenia.background.fitness.AndroidFitnessSample.FitnessSampleType
import com.sytenia.background.initServiceBridge
import com.sytenia.background.initServiceController
import com.sytenia.background.permissions.PermissionsManager
import com.sytenia.background.processFitnessSamples
import com.sytenia.background.recordEvent
import com.sytenia.background.stopServiceController
import com.sytenia.bgcore.Defaults
import com.sytenia.bgcore.keys.KeySafe

import java.util.Calendar
import java.util.Date
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal class SensorWorker(context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters), CoroutineScope {

    /**
     * Created on first access, which is inside loadLibrary, so it exists before doWork reads or
     * writes any preference.
     */
    private val sensorPrefs by lazy { SensorPreferences(applicationContext) }

    /**
     * Sums the value of every sample whose sampleType matches queryType.value. For example, step
     * samples of 100 and 250 plus one sample of another type valued 30 give 350.0; an empty or
     * non-matching array gives 0.0.
     */
    private fun getMetrics(samples: Array<AndroidFitnessSample>, queryType: FitnessSampleType): Double {
        var result = 0.0

        val filteredSamples = samples.filter { sample ->
            sample.sampleType == queryType.value
        }

        filteredSamples.forEach { sample ->
            result += sample.value
        }

        return result
    }

    /**
     * Runs as the first step of doWork. SyteNiaPlugin is skipped for playground builds, while
     * adventuresync is loaded in every build.
     */
    private fun loadLibrary() {
        if (!sensorPrefs.playgroundBuild) {
            System.loadLibrary("SyteNiaPlugin")
        }
        System.loadLibrary("adventuresync")
    }

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun doWork(): Result = coroutineScope {
        loadLibrary()
        initServiceBridge(applicationContext)

        Log.d("SensorWorker", "Starting SensorWorker job.")

        // Incremented before any early return, so it counts each time the job runs, including runs
        // that are skipped.
        sensorPrefs.wakeCount++

        val permissionsManager = PermissionsManager(applicationContext)
        if (!permissionsManager.allPermissionsGrantedFor(Services.SENSOR)) {
            Log.i("SensorWorker", "Ending SensorWorker job: Not all permissions granted.")
            recordEvent("SensorService", "PermissionsMissing", Services.SENSOR)
            return@coroutineScope Result.success()
        }

        val startServiceIntent = Intent(applicationContext, SensorListenerService::class.java)

        // From API 26 the service is started as a foreground service; older releases use a plain
        // start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            applicationContext.startForegroundService(startServiceIntent)
        } else {
            applicationContext.startService(startServiceIntent)
        }

        val sensorLastQuery = sensorPrefs.lastQuery
        // Current wall-clock time in epoch milliseconds.
        val now = Calendar.getInstance().apply { time = Date() }.timeInMillis

        // Disable Sensor Service from rescheduling itself too often.
        if (now < sensorLastQuery + SensorConstants.DEFAULT_MINIMUM_QUERY_INTERVAL_MILLISECONDS) {
            // With the 60,000 ms interval cited here, a lastQuery of 1,000,000 and a now of
            // 1,030,000 give 1,030,000 < 1,060,000, so the run is skipped.
            Log.i("SensorWorker", "Ending SensorWorker job: Sensor Service started again within 60000ms of the last query.")
            recordEvent("SensorService", "TooSoonToRetry", Services.SENSOR)
            return@coroutineScope Result.success()
        }

        Log.d("SensorWorker", "process samples: ${sensorPrefs.sensorSamples}")
        val samplesJson = sensorPrefs.sensorSamples
        if (samplesJson.isNullOrEmpty()) {
            Log.d("SensorWorker", "no samples to process, skip")
            return@coroutineScope Result.success()
        }

        // Stamped only after non-empty JSON is found, so a run with no stored samples does not
        // restart the throttle window. A JSON array that decodes to empty still updates the stamp.
        sensorPrefs.lastQuery = now

        val stepSamples = Json.decodeFromString<Array<AndroidFitnessSample>>(samplesJson)

        if (stepSamples.isEmpty()) {
            Log.d("SensorWorker", "no samples to process, skip")
            return@coroutineScope Result.success()
        }

        // Falls back to a raw step-count source when the intent carries none, so every sample
        // gets a non-null source.
        val dataSource = DataSource.extract(startServiceIntent) ?: DataSource.Builder()
                .setDataType(DataType.TYPE_STEP_COUNT_DELTA).setType(DataSource.TYPE_RAW).build()

        // Attach the data source to every sample.
        for (i in stepSamples.indices) {
            // Rebuilds each sample with the same type, times, value and sourceType, and passes
            // dataSource in both source positions.
            stepSamples[i] = AndroidFitnessSample(
                    stepSamples[i].sampleType,
                    stepSamples[i].sampleStartTimeMs,
                    stepSamples[i].sampleEndTimeMs,
                    stepSamples[i].value,
                    dataSource,
                    dataSource,
                    stepSamples[i].sourceType
            )
        }

        Log.i(
                "SensorWorker", """
          Sending ${stepSamples.size} samples.
          Steps: ${getMetrics(stepSamples, FitnessSampleType.STEPS)}
        """.trimIndent()
        )


        val serviceControllerInitialized = initServiceController(applicationContext)
        if (!serviceControllerInitialized) {
            val buildDefaults = Defaults(applicationContext)
            val keySafe = KeySafe(applicationContext)

            val backgroundToken = keySafe.backgroundToken
            // Logs only whether a token exists; a null token and an empty token both read as EMPTY
            // TOKEN.
            val readableToken = if (backgroundToken == null || backgroundToken.isEmpty()) {
                "EMPTY TOKEN"
            } else {
                "VALID TOKEN"
            }

            Log.i("SensorWorker", """
        Failed to initialize serviceController.
        appVersion: ${buildDefaults.appVersion}
        hostPort: ${buildDefaults.hostPort}
        productName: ${buildDefaults.productName}
        productVersion: ${buildDefaults.productVersion}
      token empty: $readableToken
      """.trimIndent()
            )
        }

        // Starts with zero permits, so tryAcquire blocks until the processing callback releases
        // one.
        val waitForSamples = Semaphore(0)

        // The callback stops the service controller and clears the stored samples. These steps
        // happen only when processing reports a status.
        processFitnessSamples(stepSamples) { statusCode: FitnessUpdateStatus ->
            try {
                Log.d("SensorWorker", "Process ${stepSamples.size} sensor steps samples, StatusCode: $statusCode")

                stopServiceController()

                // Force the samples to be cleared.
                sensorPrefs.sensorSamples = ""


            } finally {
                // Releasing in finally wakes the waiting worker even if stopServiceController or
                // the preference write throws.
                waitForSamples.release()
            }
        }

        // Wait up to 10 seconds for the samples to be processed.
        waitForSamples.tryAcquire(10, TimeUnit.SECONDS)

        // Reached whether the callback released the semaphore or the ten-second wait timed out,
        // because the tryAcquire result is not checked.
        Log.i("SensorWorker", "Ending SensorWorker job: SUCCESS")
        return@coroutineScope Result.success()
    }

}
