/*
 * Redeems Google Play purchases by sending the receipt to a "RedeemPurchase" request through the
 * managed proxy, then finalizing the purchase with the billing client. tryRedeemAndConsumePurchase
 * drives the flow: when the server reports success, it acknowledges subscriptions and consumes
 * everything else. Both finalizing methods connect the billing client lazily and return false if
 * no client is available or the billing call fails. A per-instance set of order IDs blocks
 * overlapping redeem calls for the same order, and each entry is removed in a finally block.
 */
package com.sytenia.platform.iap.googleplay

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.sytenia.platform.nativeutil.ManagedProxy
import com.sytenia.platform.nativeutil.NiaAssert
import kotlinx.serialization.Serializable

internal class RedeemHandler(
    private val billingClientWrapper: BillingClientWrapper,
    private val managedProxy: ManagedProxy,
) {
    // Keep track of orderIds of in-progress Redeem calls.  If a new purchase is received for the same orderId
    // while the first Redeem call is still in-progress, we should ignore the new purchase updates (the
    // in-progress Redeem flow will already be handling it).
    private val ordersIdsInProgress: MutableSet<String> = mutableSetOf()

    /**
     * Returns true without any billing call if Play already marks the purchase acknowledged.
     * Otherwise the result is the outcome of the acknowledge call, and false leaves the purchase
     * unacknowledged.
     */
    suspend fun tryAcknowledgeNonConsumable(purchase: Purchase): Boolean {
        if (purchase.isAcknowledged) {
            IapLog.verbose { "[RedeemHandler] Sku '${purchase.sku}' already acknowledged, skipping acknowledge step" }
            return true
        }

        val billingClient = billingClientWrapper.lazyConnectBillingClient()
        if (billingClient == null) {
            IapLog.error { "[RedeemHandler] Failed to obtain connected billing client during redeem operation.  Unable to acknowledge subscription. Will retry another time." }
            return false
        }

        // Acknowledge subscriptions which haven't yet been acknowledged
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        // The duration covers the acknowledge call, so a value of 2500 is logged as 2.5 seconds.
        val (acknowledgeResult, operationDurationMillis) =
            measureTimeMillisPair { acknowledgePurchaseCoroutine(billingClient, acknowledgePurchaseParams) }
        IapLog.verbose { "[RedeemHandler] acknowledge purchase operation completed in ${operationDurationMillis / 1000.0} seconds for sku: ${purchase.sku}" }
        return if (acknowledgeResult.isSuccess()) {
            IapLog.verbose { "[RedeemHandler] Successfully acknowledged subscription purchase" }
            true
        } else {
            IapLog.error { "[RedeemHandler] Failed to acknowledge non-consumable sku '${purchase.sku}'.  Billing result: ${acknowledgeResult.toDebugString()}" }
            false
        }
    }

    /**
     * Unlike the acknowledge path, there is no early exit for an already-finalized purchase. The
     * consume call is always attempted once a client is connected, and success is read from the
     * billingResult inside the consume result.
     */
    suspend fun tryConsumeConsumable(purchase: Purchase): Boolean {
        val billingClient = billingClientWrapper.lazyConnectBillingClient()
        if (billingClient == null) {
            IapLog.error { "[RedeemHandler] Failed to obtain connected billing client during redeem operation.  Unable to consume transaction. Will retry again later." }
            return false
        }

        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        val (consumeResult, operationDurationMillis) =
            measureTimeMillisPair { consumeAsyncCoroutine(billingClient, consumeParams) }
        IapLog.verbose { "[RedeemHandler] consume operation completed in ${operationDurationMillis / 1000.0} seconds for sku: ${purchase.sku}" }
        return if (consumeResult.billingResult.isSuccess()) {
            IapLog.verbose { "[RedeemHandler] Successfully consumed purchase of sku '${purchase.sku}'" }
            true
        } else {
            IapLog.error { "[RedeemHandler] Failed to consume purchase!  Will try again another time.  Details: ${consumeResult.billingResult.toDebugString()}" }
            false
        }
    }

    suspend fun tryRedeemAndConsumePurchase(purchase: Purchase): Boolean {
        // Prevent concurrent invocations of this method for the same orderId by keeping track of what
        // orderIds have ongoing Redeem invocations.  See detailed notes above for ordersIdsInProgress.
        if (!ordersIdsInProgress.add(purchase.orderId)) {
            // add returns false only when the orderId is already in the set, meaning an earlier
            // call for this order has not finished. The duplicate call fails the assertion and
            // returns false before the try, so the finally does not remove the entry that still
            // belongs to the first call.
            NiaAssert.fail("[RedeemHandler] Unexpected state encountered in RedeemHandler")
            return false
        }

        try {
            val purchaseState = purchase.purchaseState
            // Only PURCHASED purchases are sent to the server. A pending or other state returns
            // false, and the finally still removes the orderId.
            if (purchaseState != Purchase.PurchaseState.PURCHASED) {
                IapLog.error { "[RedeemHandler] [Redeem] Unexpected call to tryRedeemAndConsumePurchase with purchase state '${purchaseState}'" }
                return false
            }

            IapLog.verbose { "[RedeemHandler] Attempting to redeem purchase of sku '${purchase.sku}' (purchase token ${purchase.purchaseToken})..." }
            // The receipt and signature are passed exactly as Play returned them in originalJson
            // and signature.
            val redeemRequest = RedeemRequest(
                Receipt = purchase.originalJson,
                ReceiptSignature = purchase.signature,
                SkuId = purchase.sku
            )

            // Wall-clock timing around the proxy call. For example, a start of 1000 and an end of
            // 3200 logs 2.2 seconds.
            val startTimeMillis = System.currentTimeMillis()
            val redeemResponse: RedeemResponse =
                managedProxy.sendTwoWayManagedRequest("RedeemPurchase", redeemRequest)
            val operationDurationMillis = System.currentTimeMillis() - startTimeMillis
            IapLog.verbose { "[RedeemHandler] Redeem request completed in ${operationDurationMillis / 1000.0} seconds for sku ${purchase.sku}" }

            // The method's result is the acknowledge or consume result. A server-side success
            // followed by a failed billing call therefore still returns false.
            if (redeemResponse.Succeeded) {
                if (redeemResponse.IsSubscription) {
                    IapLog.verbose { "[RedeemHandler] Redeem succeeded for subscription sku '${purchase.sku}'.  Acknowledging it..." }
                    return tryAcknowledgeNonConsumable(purchase)
                } else {
                    IapLog.verbose { "[RedeemHandler] Redeem succeeded for sku '${purchase.sku}'.  Consuming it..." }
                    return tryConsumeConsumable(purchase)
                }
            }

            IapLog.error { "[RedeemHandler] Redeem for sku '${purchase.sku}' failed" }
            return false
        } finally {
            // This runs on every exit from the try, including early returns and exceptions from
            // the proxy, so a failed attempt never leaves the orderId blocked. The assertion
            // checks that the entry added at the top was still present.
            NiaAssert.that(ordersIdsInProgress.remove(purchase.orderId))
        }
    }

    /**
     * Property names are serialized as written, so these capitalized names are the JSON field
     * names of the request.
     */
    @Serializable
    private data class RedeemRequest(
        val Receipt: String,
        val ReceiptSignature: String,
        val SkuId: String
    )

    /**
     * Succeeded gates any finalization, and IsSubscription selects acknowledging over consuming.
     */
    @Serializable
    internal data class RedeemResponse(
        val Succeeded: Boolean,
        val IsSubscription: Boolean
    )
}
