/*
 * Runs as a dispatcher job that passes a reset-action intent to AwarenessService's work queue and
 * then reports itself finished.
 */
package com.sytenia.background.awareness

import android.content.Intent
import android.util.Log
import com.firebase.jobdispatcher.JobParameters
import com.firebase.jobdispatcher.JobService

class BootJobService: JobService() {
  
  private val TAG = "BootJobService"

  override fun onStartJob(job: JobParameters): Boolean {
    Log.i(TAG, "Boot job started. Resetting awareness service");
    val intent = Intent("com.sytenia.ResetAwarenessAction")
    AwarenessService.enqueueWork(this, intent)
    return false;  // We do not need a separate thread to run our work.
  }

  override fun onStopJob(job: JobParameters): Boolean {
    // Returning true asks the dispatcher to reschedule the job if it is stopped early.
    return true
  }
}
