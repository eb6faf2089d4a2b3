/*
 * Runs awareness jobs either through WorkManager or directly on the caller's coroutine.
 * enqueueWork packs AwarenessJobData into the request's input Data and appends it to one unique
 * chain, so queued jobs run one at a time in enqueue order, each once a network connection exists.
 * doWork rebuilds the data from inputData and hands it to AwarenessProcessor. launchWork skips the
 * queue and its network constraint and runs the processor at once. The String overloads wrap an
 * action name in AwarenessJobData and then take the same path.
 */
package com.sytenia.background.awareness

import android.content.Context
import android.util.Log
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** A worker for processing awareness jobs. */
class AwarenessWorker(val context: Context, val parameters: WorkerParameters) :
    CoroutineWorker(context, parameters), CoroutineScope {
  private val TAG = "AwarenessWorker"

  override suspend fun doWork(): Result = coroutineScope {
    Log.i(TAG, "Starting AwarenessWorker job:")
    val data =
        try {
          AwarenessJobData(inputData)
        } catch (e: Exception) {
          Log.e(TAG, "Ending AwarenessWorker job: Unable to parse job data: $e")
          // Returning success when the data can't be parsed stops WorkManager from retrying a job
          // that will never parse. Under APPEND, a failed job would also fail every job queued
          // after it.
          return@coroutineScope Result.success()
        }
        AwarenessProcessor(context, data).run()

    Log.i(TAG, "Ending AwarenessWorker job: SUCCESS")
    Result.success()
  }

  companion object {
    const val TAG = "AwarenessWorker"

    const val AWARENESS_JOB_TAG = "awareness-worker"
    const val AWARENESS_JOB_GROUP = "awareness-job-group"

    @JvmStatic
    fun enqueueWork(context: Context, data: AwarenessJobData) {
      val constraints =
          Constraints.Builder()
              .setRequiredNetworkType(NetworkType.CONNECTED)
              .build()

      val worker =
          OneTimeWorkRequest.Builder(AwarenessWorker::class.java).addTag(AWARENESS_JOB_TAG)
              .setInitialDelay(0, TimeUnit.SECONDS)
              .setConstraints(constraints)
              .setInputData(data.toData())
              .build()

      Log.i(TAG, "Enqueueing work with data:" + data.awarenessAction)

      // With APPEND, a request made while earlier awareness work is still pending waits for that
      // work to finish instead of replacing it.
      WorkManager.getInstance(context)
        .enqueueUniqueWork(AWARENESS_JOB_GROUP, ExistingWorkPolicy.APPEND, worker)
    }

    @JvmStatic
    fun enqueueWork(context: Context, action: String) {
      Log.i(TAG, "Enqueueing work: " + action)
        enqueueWork(context, AwarenessJobData(action))
    }

    suspend fun launchWork(context: Context, data: AwarenessJobData) {
      Log.i(TAG, "Launching AwarenessWorker directly with data:" + data.awarenessAction)
      AwarenessProcessor(context, data).run()
    }

    suspend fun launchWork(context: Context, s: String) =
      launchWork(context, AwarenessJobData(s))

  }
}
