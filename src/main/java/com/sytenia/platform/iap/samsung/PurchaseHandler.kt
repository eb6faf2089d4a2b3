/*
 * Handles one purchase request per call. It starts a Samsung payment for the requested sku and
 * checks what comes back. A completed purchase is handed to the redeem handler, and consumable
 * items are then sent to Samsung to be consumed. Each failing step stops the flow with a
 * PurchaseResult, whose value becomes the response string. start must be called once to register
 * handlePurchaseItemRequest under the "PurchaseItem" name with the managed proxy, and hasStarted
 * is asserted false before that registration.
 */
package com.sytenia.platform.iap.samsung

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.sytenia.platform.nativeutil.ManagedProxy
import com.sytenia.platform.nativeutil.NiaAssert
import com.sytenia.platform.nativeutil.NiaLog
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.Serializable

internal class PurchaseHandler(
        private val iapScope: CoroutineScope,
        private val activity: Activity,
        private val skuInfoProvider: SkuInfoProvider,
        private val redeemHandler: RedeemHandler,
        private val managedProxy: ManagedProxy,
        private val queryPurchaseHandler: QueryPurchaseHandler,
        private val samsungApi: SamsungApi,
    ) {

    /**
     * Property names become the serialized keys, so SkuId and DeveloperPayload must match the keys
     * of the incoming request exactly, capitals included.
     */
    @Serializable
    data class PurchaseItemRequest(val SkuId: String, val DeveloperPayload: String)

    /**
     * Carries the value string of the PurchaseResult computed for the request.
     */
    @Serializable
    data class PurchaseItemResponse(val PurchaseResult: String)

    /**
     * Set by start so that a second start call fails its assert instead of registering the handler
     * again.
     */
    private var hasStarted = false
    private val uiThreadHandler = Handler(Looper.getMainLooper())

    internal suspend fun handlePurchaseItemRequest(
        request: PurchaseItemRequest): PurchaseItemResponse {

        // Converts the enum outcome into the serializable response through its value.
        return PurchaseItemResponse(handlePurchaseItemRequestImpl(request).value);
    }


    internal suspend fun handlePurchaseItemRequestImpl(request: PurchaseItemRequest): PurchaseResult {
        NiaLog.v(IapLog.channelName, "[Purchase] Received purchase request for sku '${request.SkuId}'");

        // A new UUID per request makes the pass-through string unique, so the check after payment
        // can tell whether the returned purchase carries this request's string.
        val sessionId = UUID.randomUUID()
        val passThroughData = "NianticPlatformIapSamsung(${sessionId})";
        val (bPurchaseRequestSent, purchaseError, purchaseResult) =
            samsungApi.startPayment(request.SkuId, passThroughData);

        // When the request was not sent, neither the error nor the result is inspected.
        if (!bPurchaseRequestSent) {
            NiaLog.e(IapLog.channelName,
                "[Purchase] Failed to send payment request to samsung API when attempting to buy " +
                        "sku '${request.SkuId}'.  Will try again later.")
            return PurchaseResult.FAILURE;
        }

        // A sent request is expected to return an error object even on success, because its
        // errorCode holds the outcome, so a missing one is FAILURE.
        if (purchaseError == null) {
            NiaLog.e(IapLog.channelName,
                "[Purchase] Unexpected result returned from payment request to samsung API for sku " +
                        "'${request.SkuId}'");
            return PurchaseResult.FAILURE;
        }

        // Samsung IAP result codes: 1 is a cancelled payment, 0 is success
        if (purchaseError.errorCode == 1) {
            NiaLog.v(IapLog.channelName, "[Purchase] User payment was cancelled for sku " +
                    "'${request.SkuId}'.  Details: ${purchaseError.toDebugString()}");
            return PurchaseResult.USER_CANCELLED;
        }

        // Any code other than 0 and 1 fails. The when below maps -1013 or -1014 to
        // BILLING_UNAVAILABLE, -1005, -1007 or -1012 to SKU_NOT_AVAILABLE, and -1003 to
        // ITEM_ALREADY_OWNED. Any other code, -1002 included, maps to FAILURE.
        if (purchaseError.errorCode != 0) {

            // Only -1002 adds a hint to the log; for other codes the suggestion is an empty
            // string.
            val suggestion = when (purchaseError.errorCode) {
                -1002 ->
                    "One common explanation for this error is that the given sku has an unconsumed " +
                            "transaction in the payment queue"
                else -> ""
            }

            NiaLog.e(IapLog.channelName,
                "[Purchase] User payment failed for sku '${request.SkuId}'.  Details: " +
                        "${purchaseError.toDebugString()}. ${suggestion}");

            return when (purchaseError.errorCode) {
                -1014,
                -1013 -> PurchaseResult.BILLING_UNAVAILABLE;
                -1007,
                -1005,
                -1012 -> PurchaseResult.SKU_NOT_AVAILABLE;
                -1003 -> PurchaseResult.ITEM_ALREADY_OWNED;
                else -> PurchaseResult.FAILURE;
            }
        }

        // Copied into a local val so the null check smart-casts it for the steps below.
        val purchaseVo = purchaseResult;
        if (purchaseVo == null) {
            NiaLog.e(IapLog.channelName,
                "[Purchase] Unexpected result returned from payment request to samsung API for sku " +
                        "'${request.SkuId}'.");
            return PurchaseResult.FAILURE;
        }

        // The returned item is checked against the requested sku by assert only, while the
        // pass-through mismatch below returns FAILURE.
        NiaAssert.that (purchaseVo.itemId == request.SkuId);

        // A pass-through value other than this request's session string means the result is not
        // redeemed.
        if (purchaseVo.passThroughParam != passThroughData) {
            NiaLog.e(IapLog.channelName,
                "[Purchase] Unexpected passthrough value returned from samsung purchase for " +
                        "sku '${request.SkuId}'")
            return PurchaseResult.FAILURE;
        }

        NiaLog.v(IapLog.channelName, "[Purchase] User payment completed successfully for sku '${request.SkuId}'.  " +
                    "Attempting to redeem next.  Details: ${purchaseError.toDebugString()}")


        // Redeeming comes before consuming, so a consumable is consumed only after redemption
        // reports success. If redemption fails, this path leaves the purchase unconsumed.
        val bRedeemSucceeded = redeemHandler.tryRedeemPurchase(
            purchaseVo.jsonString, purchaseVo.purchaseId, purchaseVo.itemId);

        if (!bRedeemSucceeded) {
            return PurchaseResult.FAILURE;
        }

        // Non-consumables are finished once redeemed.
        if (!purchaseVo.isConsumable) {
            return PurchaseResult.SUCCESS
        }

        // now send consume request
        val consumePurchaseItems = listOf(purchaseVo.purchaseId);
        val (bConsumeRequestSent, consumeError, consumePurchaseResult) =
            samsungApi.consumePurchasedItems(consumePurchaseItems)

        if (!bConsumeRequestSent) {
            NiaLog.e(IapLog.channelName, "[Purchase] Failed to send consume request to samsung" +
                " servers for sku '${request.SkuId}'!  Will try again another time.  " +
                "Details: ${consumeError?.toDebugString()}");
            return PurchaseResult.FAILURE;
        }

        // Takes the first entry, or null when the list is null or empty. The entry count is
        // checked separately below.
        val consumeResult = if (consumePurchaseResult.isNullOrEmpty()) null else consumePurchaseResult.first();

        // Consume success is judged by consumeError.isSuccess. A missing error object also counts
        // as failure, and the first entry's details are logged when present.
        if (consumeError == null || !consumeError.isSuccess) {
            NiaLog.e(IapLog.channelName,
                "[Purchase] Failed to consume user initiated purchase for sku " +
                        "'${purchaseVo.itemId}'!  Result: ${consumeError?.toDebugString()}, " +
                        "Consume Details: ${consumeResult?.toDebugString()}");

            return PurchaseResult.FAILURE;
        }

        // the given consume result should always have only one item in it
        if (consumeResult == null) {
            NiaLog.e(IapLog.channelName,
                "[Purchase] Received null or empty ConsumeVo list when attempting to consume " +
                        "the purchase for sku '${request.SkuId}'!  Result: ${consumeError.toDebugString()}");

            return PurchaseResult.FAILURE;
        }

        // The !! cannot throw here, because consumeResult is non-null only when the list was
        // non-empty. Two or more entries for the single purchaseId sent are rejected.
        if (consumePurchaseResult!!.size > 1) {
            NiaLog.e(IapLog.channelName,
                "[Purchase] Unexpected state returned while attempting to consume the purchase " +
                        "for sku '${request.SkuId}'!  Result: ${consumeError.toDebugString()}");

            return PurchaseResult.FAILURE;
        }

        NiaLog.v(IapLog.channelName,
            "[Purchase] User initiated purchase for sku '${purchaseVo.itemId}' was successfully " +
                        "consumed!  Result: ${consumeError.toDebugString()}, " +
                        "Consume Details: ${consumeResult.toDebugString()}");

        return PurchaseResult.SUCCESS;
    }


    fun start() {
        NiaAssert.that(!hasStarted);
        hasStarted = true;

        // The suspend handler is registered together with iapScope, which is passed to the proxy
        // alongside it.
        managedProxy.registerTwoWayNativeRequestHandler(
            "PurchaseItem",
            iapScope,
            ::handlePurchaseItemRequest
        )
    }

}
