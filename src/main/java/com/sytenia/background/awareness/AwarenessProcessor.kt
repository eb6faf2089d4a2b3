/*
 * Runs one awareness job. It checks permissions and the configured service flag, loads the native
 * libraries and configures the native service on the main thread, then sends the job's action to
 * one handler. Most handlers go through processAction, which needs a reachable network and wraps
 * the native call between a controller start and stop. The GameData initialized flag keeps
 * startAwarenessService from registering visit monitoring twice, and shutdown and reset clear it.
 * A timestamp kept in preferences throttles visit pings.
 */
package com.sytenia.background.awareness

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.sytenia.background.Defaults
import com.sytenia.background.GameData
import com.sytenia.background.GeofenceEvent
import com.sytenia.background.Services
import com.sytenia.background.VisitEvent
import com.sytenia.background.fitness.FitnessConstants
import com.sytenia.background.permissions.PermissionsManager
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * jobData picks the action that run dispatches, and run also passes it to
 * processGeofenceTransition.
 */
internal class AwarenessProcessor(val context: Context, val jobData: AwarenessJobData) {
  internal val TAG = "AwarenessProcessor"
  private val prefs by lazy { AwarenessPreferences(context) }

  private val locationManager by lazy { LocationManager(context) }

  private val permissionsManager by lazy { PermissionsManager(context) }

  private val networkReachability by lazy { NetworkReachability(context) }

  private val gameData by lazy { GameData(context) }

  private val defaults by lazy { Defaults(context) }

  /**
   * Native calls that configure or start the controller are posted here, and the caller suspends
   * until the posted block resumes it.
   */
  private val main = Handler(Looper.getMainLooper())

  private fun isServiceAvailable(): Boolean {
    // Both checks must pass, and the permission check runs first.
    if (!permissionsManager.allPermissionsGrantedFor(Services.AWARENESS)) {
      Log.i(TAG, "Permissions not all granted. Service disabled.")
      return false
    }

    return defaults.configuredServiceFlags.has(Services.AWARENESS)
  }

  private fun loadLibrary() {
    // The SyteNiaPlugin library must be loaded before adventuresync when it is used.
    if (!prefs.playgroundBuild) {
      // Outside playground builds the general plugin library is loaded first.
      System.loadLibrary("SyteNiaPlugin")
    }
    // Always load adventuresync library.
    System.loadLibrary("adventuresync")
  }

  suspend fun configureAwarenessService(context: Context) {
    Log.i(TAG, "configureAwarenessService")

    // Make sure required library is loaded
    loadLibrary()

    // Suspends until the posted block has run, so native configuration is done on the main thread
    // before run dispatches any action.
    suspendCoroutine<Unit> { cont ->
      main.post {
        ConfigureAwarenessService(context)
        cont.resume(Unit)
      }
    }
  }

  /**
   * If the network is reachable, starts AwarenessController, executes the action and stops
   * AwarenessController again.
   */
  suspend fun processAction(function: () -> Unit) {
    Log.i(TAG, "processAction: Start awareness controller")
    // When the network is unreachable or the controller fails to start, the action is dropped and
    // the method returns normally; nothing is retried here.
    if (!networkReachability.isNetworkReachable()) {
      Log.e(TAG, "Network is not reachable")
      return
    }
    
    if (startAwarenessController()) {
      Log.i(TAG, "processAction: execute action")
      function()
      StopAwarenessController()
    } else {
      Log.e(TAG, "Failed to start AwarenessController")
    }
  }

  suspend fun processDebugRefreshGeofences() {
    processAction {
      Log.i(TAG, "Debug geofence refresh initiated")
      DebugRefreshGeofences()
    }
  }

  suspend fun processFitnessUpdate() {
    processAction {
      Log.i(TAG, "Received fitness update and triggering awareness.")
      FitnessUpdateReceived()
    }
  }

  internal suspend fun processGeofenceTransition(data: AwarenessJobData) {
    // An error code ends processing before the transition is read. A null transition is only
    // logged, then falls through to UNDEFINED below and returns there.
    if (data.geofenceErrorCode != null) {
      Log.e(TAG, "Geofence enter triggered because of error ${data.geofenceErrorCode}")
      return
    } else if (data.geofenceTransition == null) {
      Log.e(TAG, "Missing geofence transition")
    }

    val event = when (data.geofenceTransition) {
      com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_ENTER ->
        GeofenceEvent.ENTERED
      com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_EXIT ->
        GeofenceEvent.EXITED
      com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_DWELL ->
        GeofenceEvent.DWELLED
      else ->
        GeofenceEvent.UNDEFINED
    }

    if (event == GeofenceEvent.UNDEFINED) {
      Log.e(TAG, "Got undefined geofence transition ${data.geofenceTransition}")
      return
    }

    if (data.triggerLatitude == null || data.triggerLongitude == null) {
      Log.e(TAG, "Missing trigger location information")
      return
    }

    // Each id gets its own processAction, so two ids mean two controller start and stop cycles. A
    // null list returns without any native call.
    data.geofenceIds?.forEach { id ->
      processAction {
        Log.i(TAG, "Triggered geofence $id: $event ${data.triggerLatitude}")
        // The non-null assertions rest on the location check above.
        GeofenceWakeup(id, event.value, data.triggerLatitude!!, data.triggerLongitude!!)
      }
    } ?: return
  }

  suspend fun processReset() {
    Log.i(TAG, "Resetting awareness service.")
    // Reset acts only on an initialized service. The flag is cleared before startAwarenessService,
    // so that call does not return early and registers monitoring again.
    if (gameData.awarenessServiceInitialized) {
      // Remove previously registered visit monitoring.
      locationManager.stopMonitoringVisits()

      Log.i(TAG, "Reset awareness controller")
      ResetAwarenessController()

      Log.i(TAG, "Start awareness service")
      gameData.awarenessServiceInitialized = false
      startAwarenessService()
    }
  }

  suspend fun processVisit() {
    // For example, with minTimeBetweenVisitsMs at 600000 and the last visit 300000 ms ago, the
    // difference is under the limit and the ping is skipped.
    val now = Calendar.getInstance().apply { time = Date() }.timeInMillis
    if (now - prefs.lastVisitTimeMs < prefs.minTimeBetweenVisitsMs) {
      Log.i(TAG, "Visit ping fired recently; skipping visit now.")
      return
    }

    // Stored before processAction, so a ping dropped for an unreachable network or a failed start
    // still counts toward the throttle.
    prefs.lastVisitTimeMs = now
    processAction {
      Log.i(TAG, "Firing visit ping")
      LocationVisit(VisitEvent.ARRIVED.value)
    }
  }

  suspend fun run() {
    // Without all permissions or the configured service flag, no native library is loaded and no
    // action runs, except a shutdown, which stops what an earlier start began.
    if (jobData.awarenessAction != AwarenessConstants.SHUTDOWN_AWARENESS_ACTION && !isServiceAvailable()) {
      Log.i(TAG, "Awareness Service not available. Exiting.")
      return
    }

    Log.i(TAG, "Executing action: ${jobData.awarenessAction}")
    // This call also loads the native libraries, which every external call in the dispatch below
    // needs.
    configureAwarenessService(context)

    when (jobData.awarenessAction) {
      AwarenessConstants.START_AWARENESS_ACTION -> startAwarenessService()
      AwarenessConstants.DEBUG_REFRESH_GEOFENCES_ACTION -> processDebugRefreshGeofences()
      FitnessConstants.FITNESS_UPDATE_ACTION -> processFitnessUpdate()
      AwarenessConstants.VISIT_ACTION -> processVisit()
      AwarenessConstants.GEOFENCE_TRANSITION_ACTION -> processGeofenceTransition(jobData)
      AwarenessConstants.SHUTDOWN_AWARENESS_ACTION -> shutdownAwarenessService()
      AwarenessConstants.RESET_AWARENESS_ACTION -> processReset()
      else ->
        Log.e(TAG, "Received unexpected action : ${jobData.awarenessAction}")
    }

    Log.i(TAG, "Done executing action: ${jobData.awarenessAction}")
  }

  fun shutdownAwarenessService() {
    // Not wrapped in processAction, so it runs with no network check and no controller start.
    Log.i(TAG, "shutdown awareness service")
    locationManager.stopMonitoringVisits()
    ClearAllGeofences()
    gameData.awarenessServiceInitialized = false
  }

  suspend fun startAwarenessController(): Boolean {
    // Resumes with the native result, so the caller gets the Boolean only after the call has run
    // on the main thread.
    return suspendCoroutine { cont ->
      main.post {
        Log.i(TAG, "startAwarenessController")
        cont.resume(StartAwarenessController())
      }
    }
  }

  suspend fun startAwarenessService() {
    Log.i(TAG, "start awareness service")
    // startAwarenessService can be called repeatedly. The initialized flag set elsewhere makes
    // later calls return before visit monitoring is registered twice; shutdown and reset clear it.
    if (gameData.awarenessServiceInitialized) {
      Log.i(TAG, "Awareness service already initialized")
      return
    }

    // Monitoring is registered even when processAction then drops the setup because the network is
    // unreachable.
    locationManager.startMonitoringVisits()

    processAction {
      Log.i(TAG, "Performing awareness controller initial setup.")
      SetupAwarenessController()
    }
  }

  /**
   * These native entry points bind to the libraries loaded in loadLibrary, and calling one before
   * that fails with UnsatisfiedLinkError.
   */
  private external fun SetupAwarenessController()
  private external fun StopAwarenessController()
  private external fun ResetAwarenessController()
  private external fun ClearAllGeofences()
  internal external fun GeofenceWakeup(geofenceId: String, transition: Int, latitude: Double,
                                       longitude: Double)
  private external fun DebugRefreshGeofences()
  private external fun LocationVisit(visit: Int)
  private external fun FitnessUpdateReceived()

  internal external fun StartAwarenessController(): Boolean
  internal external fun ConfigureAwarenessService(context: Context)
}
