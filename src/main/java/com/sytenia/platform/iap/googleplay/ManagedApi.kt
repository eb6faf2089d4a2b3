package com.sytenia.platform.iap.googleplay

import android.app.Activity

import com.sytenia.platform.nativeutil.NativeMessageReceiver
import com.sytenia.platform.nativeutil.NiaAssert

import java.util.concurrent.Executors

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

/**
 * Entry point from the managed side; all work runs on one single-thread executor, so root is read
 * and written from just one thread.
 */
internal class ManagedApi {
    private val coroutineExceptionHandler = ManagedApiExceptionHandler(CoroutineExceptionHandler)

    private val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    /** Scope for all Kotlin coroutines relating to the platform kotlin support aspects. Usually the parent [Job]
     * should always exist in all coroutines so that it can also be explicitly cancelled with [iapScope.cancel].
     * It is a supervisor, so one failing coroutine does not cancel the others. */
    private val iapScope: CoroutineScope = CoroutineScope(
        context = dispatcher + SupervisorJob(),
    ) + coroutineExceptionHandler

    private var root: GooglePlayIapRoot? = null
    private var isDisposed = false

    /** Receives a message from the managed side. */
    fun receiveMessage(
        messageModeStr: String,
        requestName: String,
        requestId: Int,
        jsonStr: String,
    ) {
        NiaAssert.that(!isDisposed) { "[ManagedApi] ManagedApi.receiveMessage called after ManagedApi has been disposed" }
        // Calls after dispose are dropped even when the assert does not stop execution.
        if (isDisposed) {
            return
        }

        // Messages are handled in launch order on the single thread, so a start launched earlier
        // has already set root.
        iapScope.launch {
            val currentRoot = root
            if (currentRoot != null) {
                currentRoot.receiveMessage(messageModeStr, requestName, requestId, jsonStr)
            } else {
                IapLog.error { "[ManagedApi] Received call to ManagedApi.receiveMessage before ManagedApi.start" }
            }
        }
    }

    /** Initialize and start the platform java support. */
    fun start(
        managedCallback: NativeMessageReceiver,
        activity: Activity
    ) {
        NiaAssert.that(!isDisposed) { "[ManagedApi] ManagedApi.start called after ManagedApi has been disposed" }
        if (isDisposed) {
            return
        }

        iapScope.launch {
            IapLog.trace { "[ManagedApi] Starting" }
            // Checked inside the coroutine rather than on the caller thread, so two quick start
            // calls still create only one root.
            if (root != null) {
                IapLog.error { "[ManagedApi] ManagedApi.start should only be called once" }
                return@launch
            }

            val newRoot = GooglePlayIapRoot(iapScope, managedCallback, activity)
            root = newRoot
            newRoot.start()
        }
    }

    /** Dispose all resources owned by the [ManagedApi] */
    fun dispose() {
        NiaAssert.that(!isDisposed) { "[ManagedApi] Attempted to dispose ManagedApi multiple times" }
        if (isDisposed) {
            return
        }

        // Set before cancelling so later calls return early instead of launching into a cancelled
        // scope.
        isDisposed = true
        IapLog.verbose { "[ManagedApi] Force cancelling all kotlin coroutines..." }
        // Cancels every coroutine, then shuts the executor thread down.
        iapScope.cancel("Cancelled from ManagedApi.dispose")
        dispatcher.close()
    }
}
