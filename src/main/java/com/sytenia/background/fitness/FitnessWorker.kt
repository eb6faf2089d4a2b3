/*
 * Runs a background job that collects fitness samples for the signed-in Google account and passes
 * them to native processing. doWork loads native libraries, initializes the bridge and bumps a
 * wake counter. It then ends early with success if the last query was under 60000 ms ago, no
 * account is signed in, permissions are missing, recording fails, or no samples exist; that last
 * case also triggers a settings download. Otherwise it logs totals, initializes the service
 * controller and submits the samples. It then blocks up to 10 seconds on a semaphore released by
 * the completion callback, which stops the controller and launches awareness work.
 */
package com.sytenia.background.fitness

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.sytenia.background.Services
import com.sytenia.background.awareness.AwarenessWorker
import com.sytenia.background.initServiceBridge
import com.sytenia.background.initServiceController
import com.sytenia.background.periodicSettingsDownload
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
import kotlinx.coroutines.launch

class FitnessWorker(context: Context, parameters: WorkerParameters) : CoroutineWorker(context, parameters), CoroutineScope {

    /**
     * Sums the values of samples whose sampleType equals metricType.value, giving 0.0 when none
     * match; for example, step samples of 1200 and 800 give 2000.0.
     */
    private fun getMetrics(fitnessPrefs: Iterable<AndroidFitnessSample>, metricType: AndroidFitnessSample.FitnessSampleType): Double {
        return fitnessPrefs.filter {
            it.sampleType == metricType.value
        }.map {
            it.value
        }.fold(0.0) { acc: Double, d: Double ->
            acc + d
        }
    }

    /**
     * SyteNiaPlugin is skipped on playground builds; adventuresync is always loaded, and both
     * must be loaded before the native bridge calls below.
     */
    private fun loadLibrary() {
        if (!fitnessPrefs.playgroundBuild) {
            System.loadLibrary("SyteNiaPlugin")
        }

        System.loadLibrary("adventuresync")
    }

    /**
     * Built on first access, which is loadLibrary's playgroundBuild check at the start of doWork.
     */
    private val fitnessPrefs by lazy {
        FitnessPreferences(applicationContext)
    }

    override suspend fun doWork(): Result = coroutineScope {
        loadLibrary()

        // Init the Background Framework API.
        initServiceBridge(applicationContext)

        Log.d("FitnessWorker", "Starting FitnessWorker job.")

        // Incremented on every run before any early exit, so too-soon and signed-out runs are
        // counted as well.
        ++fitnessPrefs.wakeCount

        // `lastQuery` keeps the start timestamp (milliseconds since 1970) of the last request.
        val lastQuery: Long = fitnessPrefs.lastQuery

        val c: Calendar = Calendar.getInstance()
        c.time = Date()
        // now is epoch milliseconds; with lastQuery 1,000,000 and now 1,030,000, 1,030,000 is
        // below 1,060,000, so the job ends early.
        val now: Long = c.timeInMillis

        // Avoid hitting the stats API too soon. This is to not hit the server too fast.
        if (now < (lastQuery + 60000)) {
            Log.i("FitnessWorker", "Ending FitnessWorker job: Fitness Service started again within 5 minutes of the last query.")
            recordEvent("FitnessService", "TooSoonToRetry", Services.FITNESS)
            return@coroutineScope Result.success()
        }

        // Check we have a signed-in user.
        val account = GoogleSignIn.getLastSignedInAccount(applicationContext)

        if (account == null) {
            Log.i("FitnessWorker", "Ending FitnessWorker job: User is not signed in.")
            recordEvent("FitnessService", "UserNotSignedIn", Services.FITNESS)
            // If the user is not signed in we have nothing to do, but we need to indicate success.
            return@coroutineScope Result.success()
        }

        val permissionsManager = PermissionsManager(applicationContext)

        // Make sure all permissions have been granted by the user.
        if (!permissionsManager.allPermissionsGrantedFor(Services.FITNESS)) {
            Log.i("FitnessWorker", "Ending FitnessWorker job: Not all permissions granted.")
            recordEvent("FitnessService", "PermissionsMissing", Services.FITNESS)
            return@coroutineScope Result.success()
        }

        // Recording must start before data is queried; a failure still returns success, so
        // WorkManager does not retry this run.
        val recorder = FitnessRecorder()
        val success =
            recorder.startRecordingAllFitnessData(applicationContext, account)
        if (!success) {
            Log.i("FitnessWorker", "Ending FitnessWorker job: startRecordingAllFitnessData failed.")
            recordEvent("FitnessService", "DataRecordingFailed", Services.FITNESS)
            return@coroutineScope Result.success()
        }

        // An empty result sends nothing and runs the periodic settings download instead.
        val samples = queryFitnessData(applicationContext, account)
        if (samples.isEmpty()) {
            Log.i("FitnessWorker", "Ending FitnessWorker job: No Fitness data to send. CHECK: Settings download?")
            recordEvent("FitnessService", "NoSamplesToSend", Services.FITNESS)
            periodicSettingsDownload(applicationContext)
            return@coroutineScope Result.success()
        }

        // These totals only feed the log message below; the samples themselves are sent unchanged.
        val sampleCount = samples.size
        val walkingDistance = getMetrics(samples, AndroidFitnessSample.FitnessSampleType.WALKING_DISTANCE)
        val stepCount = getMetrics(samples, AndroidFitnessSample.FitnessSampleType.STEPS)
        val calories = getMetrics(samples, AndroidFitnessSample.FitnessSampleType.CALORIES)

        val str = """
      Sending $sampleCount samples.
      Steps: $stepCount
      Walking distance: $walkingDistance
      Calories: $calories
    """.trimIndent()

        Log.i("FitnessWorker", str)

        val initRet = initServiceController(applicationContext)
        // A failed init only logs the configuration and whether the background token is null or
        // empty; processing still continues.
        if (!initRet) {
            val defaults = Defaults(applicationContext)
            val token: ByteArray? = KeySafe(applicationContext).backgroundToken
            val tokenStatus = if (token == null || token.isEmpty()) "EMPTY TOKEN" else "VALID TOKEN"

            Log.i("FitnessWorker",
                """
        Failed to initialize serviceController.
        appVersion: ${defaults.appVersion}
        hostPort: ${defaults.hostPort}
        productName: ${defaults.productName}
        productVersion: ${defaults.productVersion}
      token empty: $tokenStatus
      """.trimIndent())
        }

        // Created with zero permits, so tryAcquire below blocks until the completion callback
        // releases one.
        val semaphore = Semaphore(0)
        processFitnessSamples(samples.toTypedArray()) { status ->
            try {
                Log.i("FitnessWorker", "Processed!: ${status.name}")

                // Stops the controller.
                stopServiceController()

                Log.i("FitnessWorker", "SUCCESS: Service controller stopped.")

                Log.i("FitnessWorker", "Notifying awareness service of fitness update")

                // The innermost receiver here is the coroutineScope block's scope, so this launch
                // runs as a child of that scope.
                launch {
                    AwarenessWorker.launchWork(applicationContext, FitnessConstants.FITNESS_UPDATE_ACTION)
                }
            } finally {
                // Released in finally, so the waiting thread is unblocked even if stopping the
                // controller or logging throws.
                semaphore.release()
            }
        }

        // Wait up to 10 seconds for the samples to be processed.
        semaphore.tryAcquire(10, TimeUnit.SECONDS)

        // Reached after the callback's release or after the 10-second timeout; tryAcquire's result
        // is not checked, so both cases report success.
        Log.i("FitnessWorker", "Ending FitnessWorker job: SUCCESS")
        Result.success()
    }
}
