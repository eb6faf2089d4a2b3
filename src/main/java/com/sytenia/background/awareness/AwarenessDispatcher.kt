/*
 * Decides whether the awareness service may run and hands start or shutdown actions to
 * AwarenessWorker as queued work.
 */
package com.sytenia.background.awareness

import android.content.Context
import android.util.Log
import com.sytenia.background.Defaults
import com.sytenia.background.Services
import com.sytenia.background.permissions.PermissionsManager

class AwarenessDispatcher(
  private val context: Context
) {
  private val defaults: Defaults by lazy { Defaults(context) }
  private val permissionsManager: PermissionsManager by lazy { PermissionsManager(context) }

  /**
   * Recomputed on each read: true only when the awareness flag is configured and all its
   * permissions are granted.
   */
  val serviceAvailable: Boolean
    get() {
      if (!defaults.configuredServiceFlags.has(Services.AWARENESS)) {
        return false
      }

      if (!permissionsManager.allPermissionsGrantedFor(Services.AWARENESS)) {
        return false
      }

      return true
    }

  fun startService() {
    if (!serviceAvailable) {
      Log.i("AwarenessDispatcher", "Awareness service not available")
      return
    }

    AwarenessWorker.enqueueWork(context, AwarenessConstants.START_AWARENESS_ACTION)
  }

  /**
   * Not gated by serviceAvailable, so shutdown still runs after the flag is removed or a
   * permission is revoked.
   */
  fun shutdownService() {
    AwarenessWorker.enqueueWork(context, AwarenessConstants.SHUTDOWN_AWARENESS_ACTION)
  }
}
