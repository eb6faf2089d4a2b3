package com.sytenia.platform.iap.samsung

import android.app.Activity
import com.sytenia.platform.nativeutil.NativeMessageReceiver
import com.sytenia.platform.nativeutil.NiaAssert
import java.util.concurrent.Executors
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

/**
 * The top-level class for the IAP plugin.
 *
 * This class coordinates all high-level interactions with the underlying implementation and with
 * native api.
 */
class ManagedApi {
  private var is_disposed: Boolean = false
  private val coroutineExceptionHandler: CoroutineExceptionHandler =
    object : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
      override fun handleException(context: CoroutineContext, exception: Throwable) {
        IapLog.error {
          "Unhandled exception occurred! Details:\n${exception.stackTraceToString()}"
        }
      }
    }
  private val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
  /**
   * A single-thread executor runs every launched block in order on one thread, so reads and writes
   * of root need no locking and start always runs before any message sent after it. The scope is a
   * supervisor, so one failing block does not cancel the others.
   */
  private val iapScope: CoroutineScope =
    CoroutineScope(dispatcher + SupervisorJob()) + coroutineExceptionHandler

  // The root element of the implementation for this plugin.
  // It is created on start and receives the forwarded messages.
  private var root: SamsungIapRoot? = null

  fun dispose() {
    // A second dispose returns early, so the scope is cancelled only once.
    if (!NiaAssert.that(!is_disposed) { "Attempted to dispose ManagedApi multiple times" }) return

    is_disposed = true

    IapLog.verbose { "Force cancelling all kotlin coroutines..." }
    // After cancel, blocks already queued do not run, so pending messages are dropped.
    iapScope.cancel("Cancelled from ManagedApi.dispose")
    dispatcher.close()
  }

  /**
   * A forwarded call from native to this class.
   */
  fun receiveMessage(messageModeStr: String, requestName: String, requestId: Int, jsonStr: String) {
    // NiaAssert.that returns false when the condition fails, and the call is then dropped.
    if (!NiaAssert.that(!is_disposed) { "ManagedApi.receiveMessage called after ManagedApi has been disposed" }) return

    // The null check runs inside the coroutine, after any earlier start block has set root, so a
    // message sent right after start still finds it.
    iapScope.launch {
      val root = root
      if (root == null) {
        IapLog.error { "Received call to ManagedApi.receiveMessage before ManagedApi.start" }
      } else {
        root.receiveMessage(messageModeStr, requestName, requestId, jsonStr)
      }
    }
  }

  // Called from native to start the plugin.
  fun start(managedCallback: NativeMessageReceiver, activity: Activity) {
    if (!NiaAssert.that(!is_disposed) { "ManagedApi.start called after ManagedApi has been disposed" }) return

    iapScope.launch {
      IapLog.trace { "ManagedApi.start" }

      when {
        root != null -> IapLog.error { "ManagedApi.start should only be called once" }
        else -> {
          // The root shares iapScope, so dispose also cancels the root's own coroutines.
          val newRoot = SamsungIapRoot(iapScope, managedCallback, activity)
          root = newRoot
          newRoot.initialize()
        }
      }
    }
  }
}
