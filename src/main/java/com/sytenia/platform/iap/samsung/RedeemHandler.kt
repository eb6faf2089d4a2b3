package com.sytenia.platform.iap.samsung

import com.sytenia.platform.nativeutil.ManagedProxy
import com.sytenia.platform.nativeutil.NiaAssert
import com.sytenia.platform.nativeutil.NiaLog
import kotlinx.serialization.Serializable

/**
 * RedeemHandler is responsible for redeeming Samsung purchases by passing them to the managed layer.
 */
class RedeemHandler(
    private val managedProxy: ManagedProxy
) {
    // Keep track of the purchases we're currently redeeming
    private val purchaseIdsInProgress = mutableSetOf<String>()
    // Keep track of the purchases we've already redeemed to avoid redeeming them again
    private val redeemedPurchaseIds = mutableSetOf<String>()

    fun hasPurchaseBeenRedeemed(purchaseId: String) =
        redeemedPurchaseIds.contains(purchaseId)

    fun isRedeemInProgress(purchaseId: String) =
        purchaseIdsInProgress.contains(purchaseId)

    @Serializable
    private data class RedeemRequest(val PurchaseData: String, val PurchaseId: String, val SkuId: String)
    @Serializable
    internal data class RedeemResponse(val Succeeded: Boolean)

    /**
     * Tries to redeem the purchase data.
     *
     * @param purchaseData   The purchase data to redeem.
     * @param purchaseId     The purchase id unique identifier for the given [purchaseData]
     * @return True if the item was processed successfully, false otherwise.
     */
    suspend fun tryRedeemPurchase(purchaseData: String, purchaseId: String, skuId: String): Boolean {
        if (hasPurchaseBeenRedeemed(purchaseId)) {
            NiaLog.v(IapLog.channelName,
                "[Redeem] Requested purchase of sku '$skuId' ('$purchaseId') has already been redeemed")
            // Already redeemed counts as success, so repeated calls never resend the request.
            return true
        }

        // Re-entrancy check
        if (!purchaseIdsInProgress.add(purchaseId)) {
            NiaLog.e(IapLog.channelName,
                "[Redeem] Attempted to redeem purchase that is already in the process of being redeemed (sku '$skuId')")
            return false
        }

        val startMs = System.currentTimeMillis()
        return try {
            val redeemResult = tryRedeemPurchaseImpl(purchaseData, purchaseId, skuId)
            // Example: started at 1000 ms and finished at 3500 ms gives 2500, logged as 2.5
            // seconds.
            val durationMs = System.currentTimeMillis() - startMs

            NiaLog.v(IapLog.channelName,
                "[Redeem] Redeem operation completed in ${durationMs/1000.0} seconds for skus: $skuId")

            // Let future callers know that this purchase has already been redeemed
            if (redeemResult)
                redeemedPurchaseIds.add(purchaseId)
            redeemResult
        } finally {
            // The add at the re-entrancy check succeeded for this call, so removal here should
            // always find the id; running in finally clears it even when the request throws or the
            // coroutine is cancelled, so a later retry is not rejected as re-entrant.
            val removed = purchaseIdsInProgress.remove(purchaseId)
            NiaAssert.that(removed)
        }
    }

    private suspend fun tryRedeemPurchaseImpl(purchaseData: String, purchaseId: String, skuId: String): Boolean {
        val redeemRequest = RedeemRequest(purchaseData, purchaseId, skuId)

        //
        // send the request to the managed layer via a two-way message
        //
        NiaLog.v(IapLog.channelName, "[Redeem] Attempting to redeem purchase of sku '$skuId' (purchase id $purchaseId)...")
        // Suspends until the managed layer answers; a false Succeeded is returned to the caller as
        // a failed redeem.
        val response = managedProxy.sendTwoWayManagedRequest<RedeemRequest, RedeemResponse>("RedeemPurchase", redeemRequest)

        if (response.Succeeded) NiaLog.v(IapLog.channelName, "[Redeem] Sku '$skuId' was successfully redeemed")
        else NiaLog.e(IapLog.channelName, "[Redeem] Sku '$skuId' failed to be redeemed")

        return response.Succeeded
    }
}
