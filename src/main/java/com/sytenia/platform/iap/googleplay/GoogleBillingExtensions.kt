/*
 * Wraps three callback-based BillingClient calls as suspend functions and adds helpers that turn
 * billing response codes and purchase states into readable strings for logs. Each wrapper creates
 * a CompletableDeferred, hands the client a listener that completes it, and suspends on await
 * until that listener runs. toDebugString builds on responseCodeStr, while isSuccess treats only
 * OK as success.
 */
package com.sytenia.platform.iap.googleplay

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

import kotlinx.coroutines.CompletableDeferred

internal suspend fun querySkuDetailsAsyncCoroutine(
    client: BillingClient,
    params: SkuDetailsParams,
): BillingClientQuerySkuDetailsResults {
    // The deferred bridges the one-shot listener to the suspending caller, and a second complete
    // call would have no effect.
    val result = CompletableDeferred<BillingClientQuerySkuDetailsResults>()
    client.querySkuDetailsAsync(params) { billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>? ->
        result.complete(
            BillingClientQuerySkuDetailsResults(
                billingResult = billingResult,
                skuDetails = skuDetailsList ?: emptyList()
            )
        )
    }
    // Suspends until the listener fires; if it never fires, the caller stays suspended until its
    // coroutine is cancelled.
    return result.await()
}

internal suspend fun consumeAsyncCoroutine(
    client: BillingClient,
    params: ConsumeParams,
): BillingClientConsumeAsyncResults {
    val result = CompletableDeferred<BillingClientConsumeAsyncResults>()
    // The token is passed through exactly as the client reports it, on failure as well as success.
    client.consumeAsync(params) { billingResult: BillingResult, purchaseToken ->
        result.complete(
            BillingClientConsumeAsyncResults(
                billingResult = billingResult,
                token = purchaseToken,
            )
        )
    }
    return result.await()
}

internal suspend fun acknowledgePurchaseCoroutine(
        client: BillingClient,
        params: AcknowledgePurchaseParams,
): BillingResult {
    val result = CompletableDeferred<BillingResult>()
    // Only the BillingResult is reported, since acknowledge gives nothing else back.
    client.acknowledgePurchase(params) { billingResult: BillingResult ->
        result.complete(
                billingResult
        )
    }
    return result.await()
}

internal val BillingResult.responseCodeStr: String
    get() {
        // Codes not listed here, including any newer ones, map to "<Unknown>".
        return when (responseCode) {
            BillingResponseCode.FEATURE_NOT_SUPPORTED -> "FEATURE_NOT_SUPPORTED"
            BillingResponseCode.SERVICE_DISCONNECTED -> "SERVICE_DISCONNECTED"
            BillingResponseCode.OK -> "OK"
            BillingResponseCode.USER_CANCELED -> "USER_CANCELED"
            BillingResponseCode.SERVICE_UNAVAILABLE -> "SERVICE_UNAVAILABLE"
            BillingResponseCode.BILLING_UNAVAILABLE -> "BILLING_UNAVAILABLE"
            BillingResponseCode.ITEM_UNAVAILABLE -> "ITEM_UNAVAILABLE"
            BillingResponseCode.DEVELOPER_ERROR -> "DEVELOPER_ERROR"
            BillingResponseCode.ERROR -> "ERROR"
            BillingResponseCode.ITEM_ALREADY_OWNED -> "ITEM_ALREADY_OWNED"
            BillingResponseCode.ITEM_NOT_OWNED -> "ITEM_NOT_OWNED"
            BillingResponseCode.SERVICE_TIMEOUT -> "SERVICE_TIMEOUT"
            else -> "<Unknown>"
        }
    }

internal fun BillingResult.isSuccess(): Boolean {
    // Every other code fails this check, including ITEM_ALREADY_OWNED.
    return responseCode == BillingResponseCode.OK
}

internal fun BillingResult.toDebugString(): String {
    // For example a cancelled flow gives "Response Code: 'USER_CANCELED', Debug Message: '...'"
    // with the client's own message.
    return "Response Code: '$responseCodeStr', Debug Message: '$debugMessage'"
}

internal val Purchase.purchaseStateStr: String
    get() {
        // Any state outside these three shows as "<Unknown>".
        return when (purchaseState) {
            Purchase.PurchaseState.UNSPECIFIED_STATE -> "UNSPECIFIED_STATE"
            Purchase.PurchaseState.PURCHASED -> "PURCHASED"
            Purchase.PurchaseState.PENDING -> "PENDING"
            else -> "<Unknown>"
        }
    }
