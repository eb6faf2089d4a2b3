/*
 * Runs after boot and resets the awareness service by passing the reset action to
 * AwarenessWorker.launchWork. That call bypasses the awareness queue and its network constraint,
 * and finishes before this job reports success.
 */
package com.sytenia.background.awareness

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

class BootWorker(context: Context, parameters: WorkerParameters) : CoroutineWorker(context, parameters) {
  private val TAG = "BootWorker"

  override suspend fun doWork(): Result {
    Log.i(TAG, "Boot job started. Resetting awareness service")
    AwarenessWorker.launchWork(applicationContext, AwarenessConstants.RESET_AWARENESS_ACTION)
    return Result.success()
  }
}
