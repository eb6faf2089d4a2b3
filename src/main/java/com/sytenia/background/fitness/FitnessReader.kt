/*
 * Reads aggregated step, distance and calorie data from the fitness history for the window since
 * the previous read, turns the returned buckets into samples, and adds their totals to running
 * counters kept in FitnessPreferences. The callback-based history task is bridged into a suspend
 * function with suspendCoroutine, and each path resumes the continuation exactly once. The stored
 * last-query time links successive calls: the first call only records it and returns an empty
 * list.
 */
package com.sytenia.background.fitness

import android.content.Context
import android.util.Log
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.request.DataReadRequest
import com.sytenia.background.Defaults
import com.sytenia.background.fitness.AndroidFitnessSample.FitnessSampleType
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

private const val TAG = "BgModeFitnessReader"

private const val MANUAL_INPUT_STREAM_NAME = "user_input"

suspend fun queryFitnessData(
    context: Context,
    account: GoogleSignInAccount
): List<AndroidFitnessSample> = suspendCoroutine { continuation ->

    val defaults = Defaults(context)

    val fitnessPreferences = FitnessPreferences(context)

    // Determine query time range.
    val lastQueryMillis = fitnessPreferences.lastQuery
    Log.i(TAG, "Last queried @ $lastQueryMillis.")
    val queryMillis = Calendar.getInstance().run {
        time = Date()
        timeInMillis
    }
    // Stored before the request is sent, so the next call starts from this moment whether or not
    // this read succeeds.
    fitnessPreferences.lastQuery = queryMillis
    // Zero means no earlier query was stored, so there is no window to read yet.
    if (lastQueryMillis == 0L) {
        Log.i(TAG, "First query, returning.")
        continuation.resume(emptyList())
        return@suspendCoroutine
    }
    // The window is capped at the maximum sample age: with lastQuery 1,000,000, now 9,000,000 and
    // a maximum age of 5,000,000, the start is max(1,000,000, 4,000,000) = 4,000,000.
    val startTime: Long = kotlin.math.max(
        lastQueryMillis,
        queryMillis - defaults.maximumSampleAgeMilliseconds
    )
    Log.i(TAG, "Querying $startTime to $queryMillis.")

    // Build request.
    val estimatedSteps: DataSource = DataSource.Builder()
        .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
        .setType(DataSource.TYPE_DERIVED)
        .setStreamName("estimated_steps")
        .setAppPackageName("com.google.android.gms")
        .build()
    // Buckets follow activity segments of at least one minute, and each bucket holds one
    // aggregated dataset per requested type.
    val readRequest = DataReadRequest.Builder()
        .aggregate(estimatedSteps)
        .aggregate(DataType.TYPE_CALORIES_EXPENDED)
        .aggregate(DataType.TYPE_DISTANCE_DELTA)
        .bucketByActivitySegment(1, TimeUnit.MINUTES)
        .setTimeRange(startTime, queryMillis, TimeUnit.MILLISECONDS)
        .build()
    Fitness.getHistoryClient(context, account)
        .readData(readRequest)
        .addOnSuccessListener { readDataResponse ->
            // Success! Parse buckets into fitness samples.
            val buckets = readDataResponse.buckets
            val allowManualInput = defaults.acceptManualFitnessSamples
            // The parser gets the buckets together with the setting that says whether manually
            // entered samples are accepted.
            val bucketParser = BucketParser(
                buckets,
                allowManualInput
            )
            // The result is one list holding the steps, distance and calorie samples, in that
            // order.
            val allFitnessSamples = bucketParser.validSamples(
                DataType.TYPE_STEP_COUNT_DELTA,
                FitnessSampleType.STEPS,
                Field.FIELD_STEPS
            ) + bucketParser.validSamples(
                DataType.TYPE_DISTANCE_DELTA,
                FitnessSampleType.WALKING_DISTANCE,
                Field.FIELD_DISTANCE
            ) + bucketParser.validSamples(
                DataType.TYPE_CALORIES_EXPENDED,
                FitnessSampleType.CALORIES,
                Field.FIELD_CALORIES
            )

            // Collect stats & store.
            var totalSteps = 0
            var totalDistance = 0f
            var totalCalories = 0f
            // Each sample adds to the total whose type value it matches, and samples of any other
            // type are skipped.
            for (sample in allFitnessSamples) {
                if (sample.sampleType == FitnessSampleType.STEPS.value) {
                    totalSteps += sample.value.toInt()
                } else if (sample.sampleType == FitnessSampleType.WALKING_DISTANCE.value) {
                    totalDistance += sample.value.toFloat()
                } else if (sample.sampleType == FitnessSampleType.CALORIES.value) {
                    totalCalories += sample.value.toFloat()
                }
            }
            Log.i(
                TAG,
                "Steps: $totalSteps, Distance: $totalDistance, Calories: $totalCalories"
            )
            // These are cumulative across calls, and queryCount counts only successful reads.
            fitnessPreferences.totalSteps += totalSteps
            fitnessPreferences.totalDistanceWalked += totalDistance
            fitnessPreferences.totalCalories += totalCalories
            fitnessPreferences.queryCount += 1

            Log.i(TAG, "Success!")
            continuation.resume(allFitnessSamples)
        }
        .addOnFailureListener { e ->
            Log.e(TAG, "Failed: $e.")
            // A failure is reported as an empty list, not an exception, and the window it covered
            // is not read again.
            continuation.resume(emptyList())
        }
}
