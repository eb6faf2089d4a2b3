/*
 * Gathers existing in-app and subscription purchases from the billing client and forwards each one
 * as a PurchaseUpdate into a shared channel. start registers executeQueryPurchases for the native
 * OnResume request and launches one run at once. Every run passes through two flags: a call is
 * dropped while a run is active, and the single call after a failed run is dropped.
 * executeQueryPurchasesImpl does the actual querying and sending.
 */
package com.sytenia.platform.iap.googleplay

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.sytenia.platform.nativeutil.ManagedProxy
import com.sytenia.platform.nativeutil.NiaLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch

internal class QueryPurchaseHandler(
    private val billingClientWrapper: BillingClientWrapper,
    private val redeemHandler: RedeemHandler,
    private val iapScope: CoroutineScope,
    private val managedProxy: ManagedProxy,
    private val purchaseUpdateChannel: SendChannel<PurchaseUpdate>
) {
    /**
     * True only while a run is active, so a call arriving meanwhile returns without querying. It
     * is reset in finally so a thrown error cannot leave it stuck.
     */
    private var queryPurchaseInProgress = false
    /**
     * Set when a run reports failure or throws. The next call consumes it and returns, so the call
     * after that queries again.
     */
    private var skipNextOnResumeEvent = false
    /**
     * One OK result shared by every update built from queried purchases, so each arrives looking
     * like a successful purchase update.
     */
    private val queryPurchaseBillingResult: BillingResult =
        BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK)
            .setDebugMessage("").build()

    suspend fun executeQueryPurchases() {
        // skip on resume event if we want to skip it
        if (skipNextOnResumeEvent) {
            NiaLog.v(IapLog.channelName, "[QueryPurchaseHandler] Received OnResume notification, but skipping this one")
            // Cleared here so each failure skips just one call.
            skipNextOnResumeEvent = false
            return
        }
        if (queryPurchaseInProgress) {
            NiaLog.v(IapLog.channelName,
                "[QueryPurchaseHandler] Query purchase triggered but it is already in progress, so skipping second request")
            return
        }
        // prevent overlapping query purchase runs
        queryPurchaseInProgress = true
        try {
            var querySuccessful = executeQueryPurchasesImpl()
            // if we can't process the purchase, then we clear on next on resume event
            if (!querySuccessful) {
                skipNextOnResumeEvent = true
            }
        } catch (t: Throwable) {
            // if we can't process the purchase, then we clear on next on resume event
            skipNextOnResumeEvent = true
            // Rethrown after flagging, so the caller still sees the error.
            throw t
        } finally {
            // ensure that we always set this back to false when we exit this block
            queryPurchaseInProgress = false
        }
    }

    /**
     * Returns true only when both sku types were queried without error. A null billing client
     * yields false before any query is made. Purchases from a successful type are still sent when
     * the other type failed.
     */
    suspend fun executeQueryPurchasesImpl(): Boolean {
        val billingClient = billingClientWrapper.lazyConnectBillingClient()
        if (billingClient == null) {
            NiaLog.e(
                IapLog.channelName,
                "[QueryPurchaseHandler] Billing client failed to connect, query purchase request skipped for now"
            )
            return false
        }

        val purchaseList = ArrayList<Purchase>()
        val skuTypeList = listOf<String>(BillingClient.SkuType.INAPP, BillingClient.SkuType.SUBS)
        // Used as a 0/1 flag, not a count. Any failed sku type sets it to 1.
        var failedIfAnySkuTypeCouldNotGetPurchases = 0
        skuTypeList.forEach { skuType ->
            NiaLog.v(IapLog.channelName,
                "[QueryPurchaseHandler] Executing Query Purchase for sku type '${skuType}'")
            val (purchaseResult, elapsedTimeMilliseconds) =
                measureTimeMillisPair { billingClient.queryPurchases(skuType) }
            NiaLog.v(IapLog.channelName,
                "[QueryPurchaseHandler] queryPurchases operation completed in ${elapsedTimeMilliseconds / 1000.0} seconds for sku type '${skuType}'")
            if (!purchaseResult.billingResult.isSuccess()) {
                NiaLog.e(IapLog.channelName,
                    "[QueryPurchaseHandler] Error during Query Purchase for sku type '${skuType}'.  Details: ${purchaseResult.billingResult.toDebugString()}")
                failedIfAnySkuTypeCouldNotGetPurchases = 1
            } else {
                // Process the result.
                val purchases = purchaseResult.purchasesList
                if (purchases.isNullOrEmpty()) {
                    NiaLog.v(IapLog.channelName,
                        "[QueryPurchaseHandler] Received zero purchases back from query purchase call for sku type '${skuType}'")
                } else {
                    purchaseList.addAll(purchases)
                }
            }
        }

        // we want to send a purchase update for each purchase found
        if (purchaseList.isEmpty()) {
            // success only if every sku type was queried without error
            return failedIfAnySkuTypeCouldNotGetPurchases == 0
        }
        NiaLog.v(IapLog.channelName,
            "[QueryPurchaseHandler] Found ${purchaseList.size} purchases in total by calling queryPurchases.  Adding to purchase update queue.")
        // Example: INAPP fails and SUBS yields two purchases. Two updates are sent and the method
        // returns false, so the next executeQueryPurchases call is skipped.
        purchaseList.forEach {
            val purchaseUpdate =
                PurchaseUpdate(queryPurchaseBillingResult, it)
            // send suspends while the channel cannot accept the element, so the run and its
            // in-progress flag last until each update is taken.
            purchaseUpdateChannel.send(purchaseUpdate)
        }
        return failedIfAnySkuTypeCouldNotGetPurchases == 0;
    }

    /**
     * The OnResume handler and the initial launch both run executeQueryPurchases in iapScope and
     * share its flags.
     */
    fun start() {
        // register on resume request callback
        managedProxy.registerOneWayNativeRequestHandler("OnResume",
            iapScope,
            this::executeQueryPurchases)
        // execute initial query purchase
        iapScope.launch {
            executeQueryPurchases()
        }
    }
}
