package com.sytenia.platform.iap.samsung

import com.sytenia.platform.nativeutil.ManagedProxy
import com.sytenia.platform.nativeutil.NiaAssert
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.Serializable

/**
 * Nothing is served until start() registers the request handler.
 */
class SkuInfoProvider(
    private val iapScope: CoroutineScope,
    private val managedProxy: ManagedProxy,
    private val samsungApi: SamsungApi
) {
    /**
     * A boolean indicating the [start] method has already been called. Wrapped in an internal
     * variable so that the value is immutable from the consumer side but we can get an Assert when
     * accidentally calling start multiple times.
     */
    private var hasStarted = false

    /**************** Calls from the managed layer to Native ****************/

    /**
     * Handles a request from ManagedProxy to get sku information for list of items
     */
    private suspend fun handleGetSkuInfoRequest(
        request: GetSkuInfoRequest
    ): GetSkuInfoResponse {
        IapLog.v("[SkuInfoProvider] Looking up sku info for requested skus")

        val (responseError, productList) = samsungApi.getProductsDetails(
            request.SkuIds,
        )
        // A null error is treated as failure even if a product list came back, so only an explicit
        // success result yields items.
        if(responseError == null) {
            // we don't have any error details as it failed for unknown reason.
            IapLog.e("[SkuInfoProvider] Failed to retrieve sku information from samsung store for unknown reasons")
            // Failures always reply with an empty item list and Succeeded false, so the caller
            // never sees partial results.
            return GetSkuInfoResponse(emptyList(), /*Succeeded=*/false)
        }

        if (!responseError.isSuccess) {
            IapLog.e("[SkuInfoProvider] Failed to retrieve sku information from samsung store.  Details: " +
                    responseError.toDebugString()
            )
            return GetSkuInfoResponse(emptyList(), /*Succeeded=*/false)
        }

        // A successful lookup may still come back without a product list.
        val skuList = productList ?: emptyList()

        IapLog.v(
            "[SkuInfoProvider] Successfully retrieved ${skuList.size} iap items from samsung api"
        )

        // Each store product becomes one item in the reply; the numeric price is sent as text
        // beside the store's formatted price string, and an item counts as a subscription only
        // when its type matches the subscription value exactly.
        return GetSkuInfoResponse(skuList.map {
            PurchasableItemDetails(
                it.itemId, it.itemName, it.itemDesc, it.itemPrice.toString(), it.itemPriceString,
                it.currencyCode, (it.itemType == SamsungProductType.SUBSCRIPTION.value)
            )
        }, /*Succeeded=*/true)
    }


    /**************** Common initialization ****************/

    /**
     * This provider must have the start() method invoked before any other calls may happen to it.
     */
    fun start() {
        /* Validate this is only called once */
        NiaAssert.that(!hasStarted)
        // Set before registering so a second call fails the assert instead of registering a second
        // "GetSkuInfo" handler.
        hasStarted = true

        /* Register for communication with the managed layer. */
        managedProxy.registerTwoWayNativeRequestHandler(
            "GetSkuInfo",
            iapScope
        ) { request: GetSkuInfoRequest ->
            handleGetSkuInfoRequest(request)
        }
    }

    /**
     * Property names are capitalised because they are the serialized field names exchanged with
     * the managed layer; renaming them changes the message format.
     */
    @Serializable
    private data class GetSkuInfoRequest(
        val SkuIds: List<String>,
    )

    @Serializable
    private data class GetSkuInfoResponse(
        val Items: List<PurchasableItemDetails>,
        val Succeeded: Boolean
    )

    @Serializable
    private data class PurchasableItemDetails(
        val ItemId: String,
        val Title: String,
        val Description: String,
        val Price: String,
        val FormattedPrice: String,
        val CurrencyCode: String,
        val IsSubscription: Boolean
    )
}
