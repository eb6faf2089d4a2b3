/*
 * Schedules and cancels WorkManager jobs that run FitnessWorker, and every request requires a
 * connected network. scheduleFitnessJob starts lastQuery at the current time if it is unset. Then,
 * guarded by the persisted isScheduled flag, it enqueues one recurring job under a unique name at
 * the interval from Defaults. triggerFitnessJob enqueues an immediate one-off run.
 * unscheduleFitnessJob clears lastQuery and both GameData fitness-update strings, cancels both
 * tags and resets isScheduled, so a later schedule call enqueues again.
 */
package com.sytenia.background.fitness

import android.content.Context
import android.util.Log
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.sytenia.background.Defaults
import com.sytenia.background.GameData
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class FitnessJobDispatcher(private val context: Context) {

    private val workManager: WorkManager = WorkManager.getInstance(context)

    /**
     * The interval is read once at construction, and WorkManager raises periodic intervals below
     * its 15-minute minimum.
     */
    private val intervalMinutes = Defaults(context).backgroundWakeUpIntervalMinutes.toLong()

    private val constraints: Constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    fun scheduleFitnessJob() {
        Log.d("FitnessJobDispatcher", "scheduleFitnessJob")
        val preferences = FitnessPreferences(context)
        // Zero means no query window has started, which is also the value unscheduleFitnessJob
        // writes. The first schedule therefore starts the window now.
        if (preferences.lastQuery == 0L) {
            preferences.lastQuery = Calendar.getInstance().apply { time = Date() }.timeInMillis
        }

        // Only this persisted flag is checked, not WorkManager's queue, so REPLACE takes effect
        // only while the flag is false.
        if (!preferences.isScheduled) {
            workManager.enqueueUniquePeriodicWork(
                recurringFitnessJobTag,
                ExistingPeriodicWorkPolicy.REPLACE,
                PeriodicWorkRequest.Builder(
                    FitnessWorker::class.java,
                    intervalMinutes,
                    TimeUnit.MINUTES
                )
                .setConstraints(constraints)
                .addTag(recurringFitnessJobTag)
                .build()
            )
            preferences.isScheduled = true
        }
    }

    fun triggerFitnessJob() {
        Log.d("FitnessJobDispatcher", "triggerFitnessJob")
        // One-off runs are not unique, so repeated calls queue separate runs. They all share
        // fitnessJobTag, so unscheduleFitnessJob cancels every one of them.
        workManager.enqueue(
            OneTimeWorkRequest.Builder(FitnessWorker::class.java)
                .addTag(fitnessJobTag)
                .setInitialDelay(0, TimeUnit.SECONDS)
                .setConstraints(constraints)
                .build()
        )
    }

    fun unscheduleFitnessJob() {
        Log.d("FitnessJobDispatcher", "unscheduleFitnessJob")
        val preferences = FitnessPreferences(context)
        val gameData = GameData(context)
        preferences.lastQuery = 0L
        gameData.receivedFitnessUpdate = ""
        gameData.sendingFitnessUpdate = ""
        workManager.cancelAllWorkByTag(fitnessJobTag)
        workManager.cancelAllWorkByTag(recurringFitnessJobTag)
        preferences.isScheduled = false
    }

    private companion object {
        const val fitnessJobTag: String = "hh-fitness-job-service-single"
        const val recurringFitnessJobTag: String = "hh-fitness-job-service-recurring"
    }
}
