/*
 * An IntentService that receives action intents, puts itself in the foreground once per instance,
 * and passes each recognised action to native functions in the libraries it loads. onCreate builds
 * the notification and loads the libraries. onHandleIntent then blocks its worker thread while the
 * native side is configured on the main thread, and afterwards routes the action. Most actions go
 * through processAction, which checks the network and starts the native controller on the main
 * looper before running the native call. The gameData initialized flag gates one-time setup across
 * start, reset and shutdown.
 */
package com.sytenia.background.awareness

import android.app.IntentService
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_DWELL
import com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_ENTER
import com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_EXIT
import com.google.android.gms.location.GeofencingEvent
import com.sytenia.background.Defaults
import com.sytenia.background.GameData
import com.sytenia.background.GeofenceEvent
import com.sytenia.background.Notifier
import com.sytenia.background.PermissionStatus
import com.sytenia.background.Permissions
import com.sytenia.background.Services
import com.sytenia.background.VisitEvent
import com.sytenia.background.permissions.PermissionsManager
import com.sytenia.bgcore.util.LongFlags

import java.util.Calendar
import java.util.Date

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class AwarenessService : IntentService("Awareness Service"), CoroutineScope {

    /**
     * Each lazy delegate builds its helper only on first access, which happens in onCreate or
     * later, once the service has a usable Context.
     */
    private val prefs: AwarenessPreferences by lazy { AwarenessPreferences(this) }
    private val locationManager: LocationManager by lazy { LocationManager(this) }
    private val permissionsManager: PermissionsManager by lazy { PermissionsManager(this) }
    private val networkReachability: NetworkReachability by lazy { NetworkReachability(this) }
    private val gameData: GameData by lazy { GameData(this) }
    private val defaults: Defaults by lazy { Defaults(this) }

    internal val TAG = "AwarenessService"
    /**
     * Both lateinit fields are assigned in onCreate, which runs before any onHandleIntent call
     * that reads notification.
     */
    private lateinit var notifier: Notifier
    private lateinit var notification: Notification
    /**
     * This makes startForeground run only for the first intent this instance handles; later
     * intents skip it.
     */
    private var foregrounded = false
    /**
     * Handler on the main looper: the native start and configure calls are posted here and not run
     * on the IntentService worker thread.
     */
    private val main = Handler(Looper.getMainLooper())

    /**
     * The permission bitmask required for AWARENESS is decoded into Permissions values, and each
     * one must report GRANTED_ALWAYS. An empty list passes, because all() on nothing is true. The
     * && short-circuits, so the configured-flag check only runs when every permission is granted.
     */
    private fun isServiceAvailable() =
        LongFlags<Permissions>(permissionsManager.permissionsRequired(Services.AWARENESS.value))
            .let { flags -> Permissions.values().filter { flags.has(it) }.toTypedArray() }
            .map { permission -> PermissionStatus.from(permissionsManager.permissionStatus(permission.value)) }
            .all { status -> status == PermissionStatus.GRANTED_ALWAYS }
            .also { permissionsGranted ->
                if (!permissionsGranted) Log.i(TAG, "Permissions not all granted. Service disabled.")
            } && defaults.configuredServiceFlags.has(Services.AWARENESS)

    /**
     * SyteNiaPlugin is skipped on playground builds; adventuresync is always loaded. Both must
     * be loaded before any external function below is called.
     */
    private fun loadLibrary() {
        if (!prefs.playgroundBuild) {
            System.loadLibrary("SyteNiaPlugin")
        }
        System.loadLibrary("adventuresync")
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default

    override fun onCreate() {
        super.onCreate()
        notifier = Notifier(this)
        // Notification id 1 matches the id passed to startForeground in onHandleIntent.
        notification = notifier.createNotification(1, gameData.awarenessServiceNotificationMessage) {
            priority = Notification.PRIORITY_MIN
        }
        // The libraries are loaded here so the external functions can be used by the time the
        // first intent arrives.
        loadLibrary()
    }

    override fun onDestroy() {
        Log.i(TAG, "onDestroy: stop awareness controller")
        StopAwarenessController()
        Log.i(TAG, "onDestroy: awareness controller stopped")
        super.onDestroy()
    }

    /**
     * IntentService calls this on one worker thread, one intent at a time, so the actions below
     * never overlap.
     */
    override fun onHandleIntent(intent: Intent) {
        if (!foregrounded) {
            startForeground(1, notification)
            foregrounded = true
        }
        // runBlocking holds the worker thread while the main thread runs the posted native calls.
        // ConfigureAwarenessService runs before every action, not just the first.
        runBlocking {
            configureAwarenessService(this@AwarenessService)

            Log.i(TAG, "Received intent action: *${intent.action}*")
            when (intent.action) {
                "com.sytenia.StartAwarenessAction" -> startAwarenessService()
                "com.sytenia.FitnessUpdateAction" -> processFitnessUpdate()
                "com.sytenia.VisitAction" -> processVisit()
                "com.sytenia.GeofenceTransition" -> processGeofenceTransition(intent)
                "com.sytenia.ShutdownAwarenessAction" -> shutdownAwarenessService()
                "com.sytenia.ResetAwarenessAction" -> processReset()
                else -> Log.e(TAG, "Received unexpected intent: ${intent.action}")
            }
        }
    }

    /**
     * The action is dropped, with only a log line, if the network is unreachable or
     * StartAwarenessController returns false. Once the continuation resumes inside runBlocking,
     * the action runs back on the worker thread.
     */
    suspend fun processAction(action: () -> Unit) {
        Log.i(TAG, "processAction: Start awareness controller")
        if (!networkReachability.isNetworkReachable()) {
            Log.e(TAG, "Network is not reachable")
            return
        }
        if (startAwarenessController()) {
            Log.i(TAG, "processAction: execute action")
            action()
        } else {
            Log.e(TAG, "Failed to start AwarenessController")
        }
    }

    suspend fun processFitnessUpdate() {
        processAction {
            Log.i(TAG, "Received fitness update and triggering awareness.")
            FitnessUpdateReceived()
        }
    }

    internal suspend fun processGeofenceTransition(intent: Intent) {
        val event = GeofencingEvent.fromIntent(intent)
        if (event.hasError()) {
             Log.e(TAG, "Geofence enter triggered because of error ${event.errorCode}")
             return
        }

        // For example, GEOFENCE_TRANSITION_EXIT maps to EXITED. Any code other than enter, exit or
        // dwell becomes UNDEFINED and is dropped below.
        val geofenceEvent = when (event.geofenceTransition) {
            GEOFENCE_TRANSITION_ENTER -> GeofenceEvent.ENTERED
            GEOFENCE_TRANSITION_EXIT -> GeofenceEvent.EXITED
            GEOFENCE_TRANSITION_DWELL -> GeofenceEvent.DWELLED
            else -> GeofenceEvent.UNDEFINED
        }

        if (geofenceEvent == GeofenceEvent.UNDEFINED) {
            Log.e(TAG, "Got undefined geofence transition ${event.geofenceTransition}")
            return
        }
        // Each triggering geofence gets its own processAction, so the network check and controller
        // start repeat per geofence. All of them report the same triggering location.
        event.triggeringGeofences.forEach {
            processAction {
                Log.i(TAG, "Triggered geofence ${it.requestId}: " +
                        "$geofenceEvent ${event.triggeringLocation}")
                GeofenceWakeup(it.requestId, geofenceEvent.value,
                        event.triggeringLocation.latitude, event.triggeringLocation.longitude)
            }
        }
    }

    suspend fun processReset() {
        Log.i(TAG, "Resetting awareness service.")
        // A reset does nothing unless setup has already happened.
        if (gameData.awarenessServiceInitialized) {
            locationManager.stopMonitoringVisits()
            Log.i(TAG, "Reset awareness controller")
            ResetAwarenessController()
            Log.i(TAG, "Start awareness service")
            // The flag is cleared before startAwarenessService so that it runs setup again instead
            // of taking its already-initialized early return.
            gameData.awarenessServiceInitialized = false
            startAwarenessService()
        }
    }

    suspend fun processVisit() {
        val cal = Calendar.getInstance()
        cal.time = Date()
        val currentTimeMs = cal.timeInMillis
        // Throttle example: with a minimum of 600000 ms, a last visit at 1000000 and now at
        // 1300000, the gap is 300000 < 600000, so the visit is skipped.
        if (currentTimeMs - prefs.lastVisitTimeMs < prefs.minTimeBetweenVisitsMs) {
            Log.i(TAG, "Visit ping fired recently; skipping visit now.")
            return
        }
        // The timestamp is saved before processAction. A visit dropped for lack of network
        // therefore still starts a new throttle window.
        prefs.lastVisitTimeMs = currentTimeMs
        processAction {
            Log.i(TAG, "Firing visit ping")
            LocationVisit(VisitEvent.ARRIVED)
        }
    }

    /**
     * Unlike the other actions, this calls ClearAllGeofences directly on the worker thread, with
     * no network check or controller start.
     */
    fun shutdownAwarenessService() {
        Log.i(TAG, "shutdown awareness service")
        locationManager.stopMonitoringVisits()
        ClearAllGeofences()
        gameData.awarenessServiceInitialized = false
    }

    /**
     * Suspends until the posted block has run StartAwarenessController on the main thread. Its
     * Boolean result becomes the return value.
     */
    suspend fun startAwarenessController() = suspendCoroutine<Boolean> { cont ->
        main.post {
            Log.i(TAG, "startAwarenessController")
            cont.resume(StartAwarenessController())
        }
    }

    suspend fun startAwarenessService() {
        Log.i(TAG, "start awareness service")
        // Missing permissions or an unconfigured service cause a full shutdown, which also clears
        // the initialized flag.
        if (!isServiceAvailable()) {
            Log.i(TAG, "Service not available. shutting down")
            shutdownAwarenessService()
            return
        }
        // Setup runs once; the initialized flag is cleared by shutdownAwarenessService and reset.
        if (gameData.awarenessServiceInitialized) {
            Log.i(TAG, "Awareness service already initialized")
            return
        }
        // Visit monitoring starts even if the controller start below fails, since processAction
        // only gates the native setup call.
        locationManager.startMonitoringVisits()
        processAction {
            Log.i(TAG, "Performing awareness controller initial setup.")
            SetupAwarenessController()
        }
    }

    /**
     * Logs on the calling thread, then suspends until ConfigureAwarenessService has run on the
     * main thread with the given context.
     */
    suspend fun configureAwarenessService(context: Context) = suspendCoroutine<Unit> {cont ->
        Log.i(TAG, "configureAwarenessService")
        main.post {
            ConfigureAwarenessService(context)
            cont.resume(Unit)
        }
    }

    private external fun SetupAwarenessController()
    private external fun FitnessUpdateReceived()
    private external fun ResetAwarenessController()
    private external fun LocationVisit(visitEvent: VisitEvent)
    internal external fun GeofenceWakeup(identifier: String, geofenceEvent: Int,
                                        lat: Double, lng: Double)
    private external fun ClearAllGeofences()
    private external fun StopAwarenessController()
    /**
     * This Boolean decides whether processAction runs its action.
     */
    internal external fun StartAwarenessController(): Boolean
    internal external fun ConfigureAwarenessService(context: Context)

    companion object {
        fun enqueueWork(context: Context, action: String) {
            // An explicit intent with no data URI. Only the action string says what the service
            // should do.
            val intent = Intent(action, null, context, AwarenessService::class.java)
            Log.i("AwarenessService", "Enqueueing work $action")
            enqueueWork(context, intent)
        }

        fun enqueueWork(context: Context, work: Intent) {
            val services = Defaults(context).configuredServiceFlags
            // Work is silently dropped when awareness is not among the configured services, so no
            // service is started at all.
            if (!services.has(Services.AWARENESS)) return
            work.setClass(context, AwarenessService::class.java)
            Log.i("AwarenessService", "Enqueueing work ${work.action}")
            // From Android O, startForegroundService requires the service to call startForeground
            // soon after it starts, which onHandleIntent does on its first intent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(work)
            } else {
                context.startService(work)
            }
        }
    }
}
