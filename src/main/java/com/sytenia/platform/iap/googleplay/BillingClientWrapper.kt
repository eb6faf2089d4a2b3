package com.sytenia.platform.iap.googleplay

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.sytenia.platform.nativeutil.ManagedProxy
import com.sytenia.platform.nativeutil.NiaAssert
import com.sytenia.platform.nativeutil.NiaLog
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.SendChannel

// Be extremely careful with access and mutation of internal state in this class!
// The call sites to this class are inherently multithreaded (completed purchases come in as a
// listener callback, which can happen any time, and calls to billing client are made as coroutines)
// so be sure to always make things thread safe and thread-safe in the presence of cancellation!
internal class BillingClientWrapper(
    private val iapScope: CoroutineScope,
    private val managedProxy: ManagedProxy,
    private val activity: Activity,
    private val purchaseUpdateChannel: SendChannel<PurchaseUpdate>
) {
    private var hasInitialized: Boolean = false
    private val billingClient: BillingClient = BillingClient.newBuilder(activity.applicationContext)
        .setListener(this::onPurchasesUpdated)
        .enablePendingPurchases()
        .build()

    private var startConnectJobInProgress: Job? = null

    private fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        // Sending happens in a coroutine because send can suspend, while this listener is a plain
        // callback.
        iapScope.launch {
            // An empty list is handled like null, so a listener call always yields at least one
            // update carrying its result.
            if (purchases.isNullOrEmpty()) {
                // This is a Google API wart.  The purchase list can be null if the
                // purchase failed, so we need to send an update even though there are no purchases.
                purchaseUpdateChannel.send(PurchaseUpdate(result, null))
                return@launch
            }
            // One update is sent per purchase, all sharing the same BillingResult, in list order.
            for (purchase in purchases) {
                purchaseUpdateChannel.send(PurchaseUpdate(result, purchase))
            }
        }
    }

    // Returns the billing client only if it is currently connected and ready.
    private suspend fun _tryGetConnectedBillingClient(): BillingClient? {
        return if (billingClient.isReady) billingClient else null
    }

    private suspend fun executeStartConnection(): Boolean {
        val completableDeferred: CompletableDeferred<Boolean> = CompletableDeferred()

        billingClient.startConnection(object: BillingClientStateListener{
            // The deferred is not completed here, so an attempt ends only through
            // onBillingSetupFinished.
            override fun onBillingServiceDisconnected() {
                // NOTE: In this case we won't proactively reconnect, we will just lazily reconnect
                // if someone makes any further requests.
                iapScope.launch {
                    NiaLog.w(
                        IapLog.channelName,
                        "[BillingClientWrapper] BillingStateListener disconnected!  " +
                                "Will lazily attempt to reconnect next time it is needed"
                    )
                }

            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Only an OK response code counts as connected; any other code reports false.
                val isSuccessful = billingResult.responseCode == BillingClient.BillingResponseCode.OK
                iapScope.launch {
                    if (isSuccessful) {
                        NiaLog.v(
                            IapLog.channelName,
                            "[BillingClientWrapper] Billing client successfully connected"
                        )
                    } else {
                        NiaLog.w(
                            IapLog.channelName,
                            "[BillingClientWrapper] Failed to connect to billing service!  Details: ${billingResult.toDebugString()}"
                        )
                    }
                }
                // Completing the deferred is what resumes the awaiting coroutine; the log calls
                // are launched separately so they never hold up that resume.
                completableDeferred.complete(isSuccessful)
            }
        })
        return completableDeferred.await()
    }

    suspend fun lazyConnectBillingClient(): BillingClient? {
        // A ready client returns at once, without touching the in-progress job.
        val connectedClient = _tryGetConnectedBillingClient()
        if (connectedClient != null) {
            return connectedClient
        }

        // If we got here, we aren't connected.
        // Reuse a connection attempt that is already in progress instead of starting another one.
        var startConnectJobSnapshot = startConnectJobInProgress
        if (startConnectJobSnapshot == null) {
            startConnectJobSnapshot = iapScope.launch {
                NiaAssert.that(startConnectJobInProgress != null)
                NiaLog.v(IapLog.channelName, "[BillingClientWrapper] Connecting google play billing client...")
                val connectStartTime = System.currentTimeMillis()
                executeStartConnection()
                val elapsedTime = System.currentTimeMillis() - connectStartTime
                NiaLog.v(
                    IapLog.channelName,
                    "[BillingClientWrapper] start connection operation completed in ${elapsedTime / 1000.0} seconds"
                )
                NiaAssert.that(startConnectJobInProgress != null)
                // Clearing the field only once the attempt finishes lets later callers start a
                // fresh attempt after a failure or disconnect, while callers arriving meanwhile
                // join this one.
                startConnectJobInProgress = null
            }
            // Publishing the job only after launch returns relies on the launched body not running
            // until the caller yields, as the assert inside it expects; if iapScope's dispatcher
            // starts it immediately, the body could see a null field.
            startConnectJobInProgress = startConnectJobSnapshot
        } else {
            NiaLog.v(
                IapLog.channelName,
                "[BillingClientWrapper] Billing client requested while startConnection " +
                "request already in progress.  Waiting for existing job to complete..."
                )
        }
        // Joining waits for the whole attempt, successful or not; success is judged by isReady
        // afterwards, not by the result of executeStartConnection.
        startConnectJobSnapshot.join()
        // This returns null when setup failed, so callers must handle a null client even after
        // waiting.
        return _tryGetConnectedBillingClient()
    }
}
