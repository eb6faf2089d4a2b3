/*
 * Turns IapHelper's callback-based requests into suspend functions and adds helpers for reading
 * ErrorVo values. Each wrapper creates a CompletableDeferred and passes a listener that completes
 * it with the first delivered result. It then suspends on await until that happens. The consume,
 * owned-list and payment wrappers also check the boolean returned by the helper call. If the
 * request did not start, they complete the deferred themselves with a false flag and null
 * payloads.
 */
package com.sytenia.platform.iap.samsung

import config.IapHelper
import com.samsung.android.sdk.iap.lib.listener.OnConsumePurchasedItemsListener
import com.samsung.android.sdk.iap.lib.listener.OnGetOwnedListListener
import com.samsung.android.sdk.iap.lib.listener.OnGetProductsDetailsListener
import com.samsung.android.sdk.iap.lib.listener.OnPaymentListener
import com.samsung.android.sdk.iap.lib.vo.ConsumeVo
import com.samsung.android.sdk.iap.lib.vo.ErrorVo
import com.samsung.android.sdk.iap.lib.vo.OwnedProductVo
import com.samsung.android.sdk.iap.lib.vo.ProductVo
import com.samsung.android.sdk.iap.lib.vo.PurchaseVo
import kotlinx.coroutines.CompletableDeferred

suspend fun consumePurchasedItemsCoroutine(iapHelper: IapHelper, productIds: List<String>): ConsumePurchasedItemsResult
{
    // Only the first complete call takes effect, and await below suspends the caller until one
    // happens.
    val resultDeferred = CompletableDeferred<ConsumePurchasedItemsResult>()
    // Set by whichever path produces the result first. A repeated listener call is then ignored,
    // and the fallback below cannot overwrite a result the listener already delivered
    // synchronously.
    var onConsumePurchasedItemsWasCalled = false

    // Product ids travel as one comma-separated string, e.g. listOf("a", "b") becomes "a,b".
    val requestStarted = iapHelper.consumePurchasedItems(productIds.joinToString(","), object : OnConsumePurchasedItemsListener {
        override fun onConsumePurchasedItems(error: ErrorVo?, consumedItems: ArrayList<ConsumeVo>?) {

            if (onConsumePurchasedItemsWasCalled)
            {
                return
            }

            onConsumePurchasedItemsWasCalled = true
            // A true first field marks a result that came from the listener, and error may still
            // report a failure.
            resultDeferred.complete(ConsumePurchasedItemsResult(true, error, consumedItems))
        }
    })

    // The request could not be started and no result was delivered.
    if (!requestStarted && !onConsumePurchasedItemsWasCalled) {
        onConsumePurchasedItemsWasCalled = true
        // Completing here keeps await from suspending with no listener call left to resume it.
        resultDeferred.complete(ConsumePurchasedItemsResult(false, null, null))
    }

    return resultDeferred.await()
}

suspend fun getOwnedListCoroutine(iapHelper: IapHelper, itemType: String) : GetOwnedListResults
{
    val resultDeferred = CompletableDeferred<GetOwnedListResults>()
    var onGetOwnedItemsWasCalled = false

    val requestStarted = iapHelper.getOwnedList(itemType, object : OnGetOwnedListListener {
        override fun onGetOwnedProducts(error: ErrorVo?, products: ArrayList<OwnedProductVo>?) {

            if (onGetOwnedItemsWasCalled)
            {
                return
            }

            onGetOwnedItemsWasCalled = true
            resultDeferred.complete(GetOwnedListResults(true, error, products))
        }
    })

    // The request could not be started and no result was delivered.
    if (!requestStarted && !onGetOwnedItemsWasCalled) {
        onGetOwnedItemsWasCalled = true
        resultDeferred.complete(GetOwnedListResults(false, null, null))
    }

    return resultDeferred.await()
}

/**
 * No start flag is read here, so the result comes only from the listener, and
 * GetProductsDetailsResults carries no delivered flag.
 */
suspend fun getProductsDetailsCoroutine(iapHelper: IapHelper, productIds: List<String>) : GetProductsDetailsResults
{
    val resultDeferred = CompletableDeferred<GetProductsDetailsResults>()

    iapHelper.getProductsDetails(productIds.joinToString(","), object : OnGetProductsDetailsListener {
        override fun onGetProducts(error: ErrorVo?, products: ArrayList<ProductVo>?) {
            resultDeferred.complete(GetProductsDetailsResults(error, products))
        }
    })

    return resultDeferred.await();
}

suspend fun startPaymentCoroutine(iapHelper: IapHelper, productId: String, productType: String) : StartPaymentResults
{
    val resultDeferred = CompletableDeferred<StartPaymentResults>()
    var onPaymentCalled = false

    val requestStarted = iapHelper.startPayment(productId, productType, object : OnPaymentListener {
        override fun onPayment(error: ErrorVo?, purchase: PurchaseVo?) {

            if (onPaymentCalled)
            {
                return
            }

            onPaymentCalled = true
            resultDeferred.complete(StartPaymentResults(true, error, purchase))
        }
    })

    // The request could not be started and no result was delivered.
    if (!requestStarted && !onPaymentCalled) {
        onPaymentCalled = true
        resultDeferred.complete(StartPaymentResults(false, null, null))
    }

    return resultDeferred.await();
}

/**
 * Only code 0 counts as success, so a cancelled payment (code 1) reports false like any negative
 * error code.
 */
val ErrorVo.isSuccess: Boolean
    get() = this.errorCode == 0

val ErrorVo.errorCodeStr: String
    get()
    {
        // Any code not listed yields "<Unknown>".
        return when (errorCode) {
            0 -> "IAP_ERROR_NONE"
            -1000 -> "IAP_ERROR_INITIALIZATION"
            -1002 -> "IAP_ERROR_COMMON"
            -1004 -> "IAP_ERROR_WHILE_RUNNING"
            -1001 -> "IAP_ERROR_NEED_APP_UPGRADE"
            -1003 -> "IAP_ERROR_ALREADY_PURCHASED"
            -1005 -> "IAP_ERROR_PRODUCT_DOES_NOT_EXIST"
            -1006 -> "IAP_ERROR_CONFIRM_INBOX"
            -1007 -> "IAP_ERROR_ITEM_GROUP_DOES_NOT_EXIST"
            -1008 -> "IAP_ERROR_NETWORK_NOT_AVAILABLE"
            -1009 -> "IAP_ERROR_IOEXCEPTION_ERROR"
            -1010 -> "IAP_ERROR_SOCKET_TIMEOUT"
            -1011 -> "IAP_ERROR_CONNECT_TIMEOUT"
            -1012 -> "IAP_ERROR_NOT_EXIST_LOCAL_PRICE"
            -1013 -> "IAP_ERROR_NOT_AVAILABLE_SHOP"
            -1014 -> "IAP_ERROR_NEED_SA_LOGIN"
            1 -> "IAP_PAYMENT_IS_CANCELED"
            else -> "<Unknown>";
        }
    }

fun ConsumeVo.toDebugString(): String {
    return "Status Code: ${this.statusCode}, Status Description: ${this.statusString}"
}

/**
 * Shows the symbolic name instead of the raw number, so an unlisted code appears only as
 * '<Unknown>'.
 */
fun ErrorVo.toDebugString(): String {
    return "Error Code: '${this.errorCodeStr}', Message: '${this.errorString}', Description: '${this.errorDetailsString}'"
}
