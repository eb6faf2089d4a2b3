/*
 * Handles the boot broadcast and, only when GameData reports that the awareness service was
 * initialized, schedules a BootWorker to run two minutes later; otherwise it only logs and
 * returns.
 */
package com.sytenia.background.awareness

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.sytenia.background.GameData
import java.util.concurrent.TimeUnit

class BootReceiver : BroadcastReceiver() {
  private val TAG = "BootReceiver"

  override fun onReceive(context: Context, intent: Intent) {
    Log.i(TAG, "Received system boot")
    if (GameData(context).awarenessServiceInitialized) {
      Log.i(TAG, "Awareness service initialized, scheduling job")
      val bootWorker =
          OneTimeWorkRequest.Builder(BootWorker::class.java)
              .setInitialDelay(2, TimeUnit.MINUTES)
              .addTag("hh-awareness-boot-job-service")
              .build()
      val workManager = WorkManager.getInstance(context)
      // This is a plain enqueue, not unique work, so each broadcast received adds its own
      // BootWorker request.
      workManager.enqueue(bootWorker)
    } else {
      Log.i(TAG, "Awareness service not initialized, exiting")
    }
  }
}
