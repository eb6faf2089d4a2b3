/*
 * A bound service that passes session control between Android clients and external (native)
 * functions. A client binds, takes the service instance from SessionManagerBinder, then calls
 * startSession or stopSession; each stores the caller's callback and forwards the request to an
 * external controller function. The result comes back later through startCallback or stopCallback.
 * onBind builds the foreground notification from the intent, so binding must happen before
 * startSession. onCreate sets up the native side and onDestroy tears it down.
 */
package com.sytenia.background.breadcrumb

import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder

import com.sytenia.background.Notifier

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class SessionManagerService : Service(), CoroutineScope {
    /**
     * Only one pending start callback is kept, so a second startSession before a result arrives
     * replaces the first. startCallback clears it, so each stored callback fires at most once.
     */
    var startSessionCallback: ((success: Boolean) -> Unit)? = null
    var stopSessionCallback: ((success: Boolean) -> Unit)? = null
    private val binder = SessionManagerBinder()
    private val notifier by lazy { Notifier(this@SessionManagerService) }
    private var message = ""

    /**
     * Coroutines launched in this scope run on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    private var notification: Notification? = null
    external fun initializeSessionService(context: Context)
    external fun deleteNativeSessionService()

    override fun onBind(intent: Intent?): IBinder {
        intent?.let {
            message = it.getStringExtra("NotificationMessage")
                ?: "Session in progress"
            notification = notifier.createNotification(1, null, message)
        }

        return binder
    }

    override fun onCreate() {
        super.onCreate()
        this.initializeSessionService(this)
    }

    override fun onDestroy() {
        this.deleteNativeSessionService()
        super.onDestroy()
    }

    fun querySession(sessionContext: String): SessionState? {
        return this.querySessionController(sessionContext)
    }

    fun startSession(sessionInfo: SessionInfo, callback: (success: Boolean) -> Unit) {
        // Uses the notification built in onBind. A null intent at bind time leaves it null here.
        startForeground(1, notification)
        startSessionCallback = callback

        // If creation fails, the caller hears false at once. On success, nothing is reported until
        // startCallback is called.
        if (this.createSessionController(sessionInfo)) {
            startSessionController(sessionInfo.context)
        } else {
            this.startCallback(false)
        }
    }

    fun startCallback(success: Boolean) {
        startSessionCallback?.invoke(success)
        startSessionCallback = null
    }

    fun activeSessionsEnded() {
        // The true argument also removes the foreground notification.
        stopForeground(true)
    }

    fun stopSession(sessionContext: String, callback: (success: Boolean) -> Unit) {
        stopSessionCallback = callback

        // The outcome is reported only when stopCallback is called. Until then, a second
        // stopSession would overwrite the stored callback.
        this.stopSessionController(sessionContext)
    }

    fun stopCallback(success: Boolean) {
        stopSessionCallback?.invoke(success)
        stopSessionCallback = null
    }

    external fun createSessionController(sessionInfo: SessionInfo): Boolean
    external fun querySessionController(sessionContext: String): SessionState?
    external fun startSessionController(sessionContext: String)
    external fun stopSessionController(sessionContext: String)

    /**
     * Hands the service object itself to the binding client, so the client calls its methods
     * directly.
     */
    inner class SessionManagerBinder : Binder() {
        val service: SessionManagerService
            get() = this@SessionManagerService
    }
}
