/*
 * Makes sure the recording client holds a subscription for every data type in
 * FitnessSettings.REQUIRED_DATA_TYPES. It first lists the current subscriptions, then subscribes
 * to each missing type concurrently, and returns true only if every new subscription succeeds. The
 * class is a CoroutineScope on Dispatchers.Default, so its async calls run there. The two private
 * helpers turn the client's success and failure callbacks into suspend results.
 */
package com.sytenia.background.fitness

import android.content.Context
import android.util.Log
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.RecordingClient
import com.google.android.gms.fitness.data.DataType
import com.sytenia.background.FitnessSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

private const val TAG_RECORDER = "FitnessRecorder"

class FitnessRecorder : CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default

    suspend fun startRecordingAllFitnessData(context: Context, account: GoogleSignInAccount?): Boolean {
        // Without an account, no client is created and the call reports failure.
        if (account == null) {
            return false
        }

        val recordingClient = Fitness.getRecordingClient(context, account)
        // A null list means the listing failed, so no subscription is attempted.
        val alreadySubscribedList = myListSubscriptions(recordingClient) ?: return false

        // Only subscribe to any we aren't already subscribed to.
        val alreadySubscribedSet: Set<DataType> = alreadySubscribedList.toHashSet()
        // For example, with steps, distance and calories required and only steps already
        // subscribed, this leaves distance and calories.
        val newSubscriptionList = FitnessSettings.REQUIRED_DATA_TYPES.filterNot { it in alreadySubscribedSet }

        // Every subscribe call starts at once in this scope, so they run in parallel rather than
        // one after another.
        val resultDeferredList = newSubscriptionList.map { dataType ->
            async { mySubscribe(recordingClient, dataType) }
        }

        // If there are no deferred tasks they would complete immediately anyway, so there's
        // no point waiting for them. Return early as we have nothing else to do anyway.
        if (resultDeferredList.isEmpty()) {
            return true
        }

        // all awaits the results in list order and returns false at the first failure; the other
        // subscriptions were already started and keep running.
        return resultDeferredList
            .all { it.await() }
    }
}

private suspend fun myListSubscriptions(recordingClient: RecordingClient): List<DataType>? = suspendCoroutine { continuation ->
    recordingClient.listSubscriptions()
        .addOnSuccessListener { subscriptionList ->
            Log.i(TAG_RECORDER, "Successfully listed subscriptions!")
            // Null subscriptions and subscriptions without a data type are dropped.
            val dataTypeList = subscriptionList.mapNotNullTo(ArrayList<DataType>()) { subscription -> subscription?.dataType }
            continuation.resume(dataTypeList)
        }
        .addOnFailureListener { exception ->
            Log.e(TAG_RECORDER, "Failed to list subscriptions: $exception.")
            // Null, unlike an empty list, tells the caller that the listing itself failed.
            continuation.resume(null)
        }
}

private suspend fun mySubscribe(recordingClient: RecordingClient, dataType: DataType): Boolean = suspendCoroutine { continuation ->
    recordingClient.subscribe(dataType)
        .addOnSuccessListener {
            Log.i(TAG_RECORDER, "Successfully subscribed to $dataType!")
            // The outcome is returned as a Boolean, and failures are logged rather than thrown.
            continuation.resume(true)
        }
        .addOnFailureListener { exception ->
            Log.e(TAG_RECORDER, "Failed to subscribe to $dataType: $exception.")
            continuation.resume(false)
        }
}
