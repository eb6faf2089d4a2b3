/*
 * Runs one background fitness sync whenever the job dispatcher starts this job. onStartJob loads
 * native libraries and applies three gates: a five-minute throttle, a signed-in Google account and
 * granted fitness permissions. It then launches a coroutine that subscribes to fitness recording,
 * queries samples, initializes the service controller and processes the samples. A callback then
 * stops the controller, enqueues awareness work and finishes the job. When the debug flag is set,
 * each step is also posted as a tray notification, with ids kept in FitnessPreferences.
 */
package com.sytenia.background.fitness

import android.support.v4.app.NotificationCompat
import android.util.Log
import b.a.aq
import com.firebase.jobdispatcher.JobParameters
import com.firebase.jobdispatcher.JobService
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.sytenia.background.Notifier
import com.sytenia.background.Services
import com.sytenia.background.awareness.AwarenessService
import com.sytenia.background.initServiceController
import com.sytenia.background.periodicSettingsDownload
import com.sytenia.background.permissions.PermissionsManager
import com.sytenia.background.processFitnessSamples
import com.sytenia.background.serviceDebugNotificationFlag
import com.sytenia.background.stopServiceController
import com.sytenia.bgcore.Defaults
import com.sytenia.bgcore.keys.KeySafe
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private const val TAG = "BgModeFitnessJob"

/** All jobs should extend JobService(). */
class FitnessJobService : JobService(), CoroutineScope {
  override val coroutineContext: CoroutineContext
    get() = aq.a()
  /** Used to store job details to disk. */
  private val fitnessPrefs by lazy { FitnessPreferences(this) }
  /** Used to notify through system ui. */
  private val notifier by lazy {
    // Being lazy, this block runs only on first access, and logAndNotify reaches it only after
    // checking the same flag, so the throw cannot occur through that path.
    if (serviceDebugNotificationFlag) Notifier(this)
    else throw IllegalStateException("Should not notify if the debug flag is off.")
  }

  /** Sum metrics in an array of fitness samples. */
  fun getMetrics(
    samples: Iterable<AndroidFitnessSample>,
    type: AndroidFitnessSample.FitnessSampleType
  ): Double = samples.filter { it.sampleType == type.value }.sumByDouble { it.value.toDouble() }

  /**
   * Both job entry points call this before anything else; playground builds skip the first library
   * but always load the second.
   */
  private fun loadLibrary() {
    if (!fitnessPrefs.playgroundBuild) System.loadLibrary("SyteNiaPlugin")
    System.loadLibrary("adventuresync")
  }

  /**
   * Every message is logged with the given function, Log.i by default. Notifications are posted
   * only under the debug flag: a summary under id 0, then one entry per message.
   */
  private fun logAndNotify(
    message: String,
    log: (String, String) -> Int = Log::i,
    contentSetup: (NotificationCompat.Builder.() -> Unit)? = null
  ) {
    log(TAG, message)
    if (serviceDebugNotificationFlag) {
      // try to group notifications
      notifier.notify(0, TAG) { setGroupSummary(true) }

      // The pre-increment value is used, so a stored 5 posts under id 5 and leaves 6 for the next
      // message.
      val logId = fitnessPrefs.currentNotificationId
      fitnessPrefs.currentNotificationId++
      // post to system tray
      notifier.notify(logId, message, contentSetup)
    }
  }

  /**
   * Returns false on each early abort, meaning no work is pending. Otherwise returns true, and the
   * coroutine must end with jobFinished.
   */
  override fun onStartJob(job: JobParameters): Boolean {
    loadLibrary()
    logAndNotify("onStartJob", Log::d)

    // Increment count.
    fitnessPrefs.wakeCount++

    // BackgroundJob should not be launched frequently.
    // If it was started within 5 minutes of the last query, abort.
    val lastQuery = fitnessPrefs.lastQuery
    // Example: lastQuery 1,000,000 ms gives a window ending at 1,300,000, so a current time of
    // 1,200,000 aborts.
    val utcLastQuery = Calendar.getInstance().apply { time = Date() }.timeInMillis

    val context = this

    // lastQuery check:
    if (utcLastQuery < (lastQuery + (1000L * 60L * 5L))) {
      logAndNotify("ABORT: Fitness Service started again within 5 minutes of the last query.")
      return false
    }

    // Signed-in account check.
    val signedInAccount = GoogleSignIn.getLastSignedInAccount(context)
    if (signedInAccount == null) {
      logAndNotify("ABORT: User is not signed in.")
      return false
    }
    // Fitness permission check.
    else if (!PermissionsManager(context).allPermissionsGrantedFor(Services.FITNESS)) {
      logAndNotify("ABORT: Not all permissions granted.")
      return false
    }

    // FitnessJobService records Fitness data from the Android device.
    // FitnessRecorder subscribes to Fitness data.
    val fitnessRecorder = FitnessRecorder()

    launch {
      // 0: Record fitness data
      val fitnessSubReason =
        fitnessRecorder.startRecordingAllFitnessData(context, signedInAccount)
      // Only an explicit false aborts; the job is finished without rescheduling.
      if (fitnessSubReason == false) {
        logAndNotify("ABORT: startRecordingAllFitnessData failed.")
        jobFinished(job, false)
        return@launch
      }

      // 1a: Query fitness data
      val fitnessSamples = queryFitnessData(context, signedInAccount)

      // no samples
      if (fitnessSamples.isEmpty()) {
        // Ensure Settings download happens.
        logAndNotify("ABORT: No Fitness data to send.")
        logAndNotify("CHECK: Settings download?")
        // An empty query still triggers the settings download before the job finishes.
        periodicSettingsDownload(context)
        jobFinished(job, false)
        return@launch
      }
      // Notify about sending fitness samples.
      logAndNotify("Sending ${fitnessSamples.size} samples.") {
        // Each line sums the values of samples whose sampleType equals that type's value, so step
        // samples of 100 and 250 show 350.0.
        setStyle(
          NotificationCompat.BigTextStyle().bigText(
            """
          Steps: ${getMetrics(fitnessSamples, AndroidFitnessSample.FitnessSampleType.STEPS)}
          Walking distance: ${getMetrics(fitnessSamples, AndroidFitnessSample.FitnessSampleType.WALKING_DISTANCE)}
          Calories: ${getMetrics(fitnessSamples, AndroidFitnessSample.FitnessSampleType.CALORIES)}
        """.trimIndent()
          )
        )
      }

      // 1b: Initialize the service controller
      var serviceController = initServiceController(context)

      // Failure is only reported; sample processing below still runs.
      if (serviceController == false) {
        val defaults = Defaults(this@FitnessJobService)
        val keySafe = KeySafe(this@FitnessJobService)
        val token = keySafe.backgroundToken
        // A null or empty token both report EMPTY TOKEN.
        val tokenValue = if (token?.isEmpty() ?: true) "EMPTY TOKEN" else "VALID TOKEN"
        logAndNotify("Failed to initialize serviceController.", contentSetup =  {
            setStyle(NotificationCompat.BigTextStyle().bigText("""
            appVersion: ${defaults.appVersion}
            hostPort: ${defaults.hostPort}
            productName: ${defaults.productName}
            productVersion: ${defaults.productVersion}
            token empty: $tokenValue
          """.trimIndent()
            )
          )
        })
      }

      // 1c: Process fitness samples
      processFitnessSamples(fitnessSamples.toTypedArray()) { status ->
        logAndNotify("Processed!: ${status.name}")

        // This runs from the processing callback in a new coroutine on the same scope, so the
        // controller stops only after processing reports a status.
        launch {
          stopServiceController()
          logAndNotify("SUCCESS: Service controller stopped.")

          // After fitness service has stopped, notify awareness service
          Log.i(TAG, "Notifying awareness service of fitness update")
          AwarenessService.enqueueWork(
            this@FitnessJobService,
            "com.sytenia.FitnessUpdateAction"
          )

          // Passing false signals that this run needs no reschedule.
          jobFinished(job, false)
        }
      }
    }

    // True tells the dispatcher that work continues in the launched coroutine.
    return true
  }

  override fun onStopJob(job: JobParameters): Boolean {
    loadLibrary()
    // Returning true below asks the dispatcher to retry the job; the controller is stopped
    // asynchronously.
    logAndNotify("onStopJob", Log::d)

    launch {
      stopServiceController()
      logAndNotify("SUCCESS: Service controller stopped.")
    }
    return true
  }
}
