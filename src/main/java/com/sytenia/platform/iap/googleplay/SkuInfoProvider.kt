/*
 * Answers "GetSkuInfo" requests by looking up Google Play Billing SKU details and returning them
 * as serializable item records. start registers the handler on iapScope. Each request connects the
 * billing client lazily, splits the requested SKUs by IsSubscription, queries both groups in
 * parallel and merges the results into a map keyed by SKU id. Each map entry then becomes a
 * PurchasableItemDetails. A failed connection or a failed query gives an empty list with Succeeded
 * false, and tryGetSkuDetails reuses the same lookup for one SKU.
 */
package com.sytenia.platform.iap.googleplay

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.sytenia.platform.nativeutil.ManagedProxy
import com.sytenia.platform.nativeutil.NiaLog
import com.sytenia.platform.nativeutil.NiaLogLevel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.serialization.Serializable

internal class SkuInfoProvider(
  private val iapScope: CoroutineScope,
  private val billingClientWrapper: BillingClientWrapper,
  private val managedProxy: ManagedProxy
) {

  /**
   * Serialized keys follow the property names exactly as written, such as SkuDataList, so renaming
   * a property changes the wire format.
   */
  @Serializable
  internal data class GetSkuInfoRequest(
    val SkuDataList: List<SkuData>
  )

  @Serializable
  internal data class SkuData(
    val SkuId: String,
    val IsSubscription: Boolean
  )

  @Serializable
  internal data class GetSkuInfoResponse(
      val Items: List<PurchasableItemDetails>,
      val Succeeded: Boolean
  )

  /**
   * PriceE6 carries priceAmountMicros as text: a price of 1.99 is sent as "1990000".
   */
  @Serializable
  internal data class PurchasableItemDetails(
    val ItemId: String,
    val Title: String,
    val Description: String,
    val PriceE6: String,
    val FormattedPrice: String,
    val CurrencyCode: String,
    val IsSubscription: Boolean,
    val SubscriptionPeriod: String,
  )

  fun start() {
    /**
     * The value returned by handleGetSkuInfoRequest is what this handler produces for each
     * request, including the failure responses.
     */
    managedProxy.registerTwoWayNativeRequestHandler("GetSkuInfo", iapScope) { request: GetSkuInfoRequest ->
      handleGetSkuInfoRequest(request)
    }
  }

  // Logs on the IAP channel when a handler is set and the level is enabled.
  private fun log(level: NiaLogLevel, message: String) {
    // The handler is read again with ?. so that one cleared between the two reads is skipped
    // rather than dereferenced.
    if (NiaLog._logHandler != null && NiaLog.isLevelEnabled(IapLog.channelName, level)) {
      NiaLog._logHandler?.log(IapLog.channelName, level, message)
    }
  }

  private fun logVerbose(message: String) = log(NiaLogLevel.VERBOSE, message)

  private fun logError(message: String) = log(NiaLogLevel.ERROR, message)

  // Internal function for the async logic of the GetSkuInfo request.
  internal suspend fun handleGetSkuInfoRequest(
    request: GetSkuInfoRequest): GetSkuInfoResponse {
    logVerbose("[SkuInfoProvider] Looking up sku info " +
        "for requested skus")
    // A null client means the connection failed, and the request gets an empty, unsuccessful
    // response.
    val client = billingClientWrapper.lazyConnectBillingClient()
    if (client == null) {
      logError("[SkuInfoProvider] Unable to look up sku info " +
          "because billing client failed to connect")
      return GetSkuInfoResponse(emptyList(), false)
    }
    // Null here means at least one of the two type queries reported a non-success billing result.
    val skus = tryGetSkuDetailsMap(client, request.SkuDataList)
    if (skus == null) {
      logError("[SkuInfoProvider] Failed to obtain sku details " +
          "for requested skus")
      return GetSkuInfoResponse(emptyList(), false)
    }

    // Items follow the map's insertion order: in-app results first, then subscriptions. A
    // requested SKU the store does not return is simply absent, and Succeeded stays true.
    val details =
      skus.values.map { value ->
        PurchasableItemDetails(
          value.sku,
          value.title,
          value.description,
          value.priceAmountMicros.toString(),
          value.price,
          value.priceCurrencyCode,
          value.type == BillingClient.SkuType.SUBS,
          value.subscriptionPeriod,
        )
      }
    return GetSkuInfoResponse(details, true)
  }

  suspend fun tryGetSkuDetails(client: BillingClient,
                               skuId: String,
                               isSubscription: Boolean): SkuDetails? {
    val startTime = System.currentTimeMillis()
    val skusList = listOf(SkuData(SkuId = skuId, IsSubscription = isSubscription))
    val skusMap = tryGetSkuDetailsMap(client, skusList)
    val operationDuration = System.currentTimeMillis() - startTime
    logVerbose("[SkuInfoProvider] Request for sku details completed in " +
        "${operationDuration / 1000.0} seconds for sku $skuId")
    // The result is non-null only when exactly one entry came back, so an unknown SKU, which gives
    // an empty map, also yields null.
    if (skusMap != null && skusMap.size == 1) {
      return skusMap.values.single()
    }
    return null
  }

  internal suspend fun tryGetSkuDetailsMap(client: BillingClient,
                                   skusList: List<SkuData>): Map<String, SkuDetails>? {
    val inAppSkus = mutableListOf<String>()
    val subscriptionSkus = mutableListOf<String>()
    // Each entry lands in exactly one list. An empty list is still sent as its own query.
    skusList.forEach {
      if (it.IsSubscription) subscriptionSkus.add(it.SkuId)
      else inAppSkus.add(it.SkuId)
    }

    // Look up the sku data for both in-app purchases and subscription purchases.
    // Kick off both queries in parallel.
    val inAppResultsAsync = iapScope.async {
      // Both deferreds are started before either is awaited, so the two queries overlap.
      querySkuDetails(client, inAppSkus, BillingClient.SkuType.INAPP)
    }
    val subscriptionResultsAsync = iapScope.async {
      querySkuDetails(client, subscriptionSkus, BillingClient.SkuType.SUBS)
    }

    // Await the results of the two queries.
    val inAppResults = inAppResultsAsync.await()
    // If the in-app query fails, the function returns without awaiting the subscription deferred,
    // which keeps running in iapScope.
    if (!inAppResults.billingResult.isSuccess()) {
      logError("[SkuInfoProvider] Failure when looking up non sub skus.  " +
          "Details: ${inAppResults.billingResult.toDebugString()}")
      return null
    }

    val subscriptionResults = subscriptionResultsAsync.await()
    if (!subscriptionResults.billingResult.isSuccess()) {
      logError("[SkuInfoProvider] Failure when looking up subscription skus.  " +
          "Details: ${subscriptionResults.billingResult.toDebugString()}")
      return null
    }

    // Merge the results of the two queries into a single map of skus ids to SkuDetails objects.
    val skus: List<SkuDetails> = inAppResults.skuDetails + subscriptionResults.skuDetails
    logVerbose("[SkuInfoProvider] Successfully retrieved vendor information " +
        "for ${skus.size} skus: ${skus.map { it.sku }.joinToString(",")}")
    // If the same SKU id appears twice, the later SkuDetails replaces the earlier one in the map.
    return skus.associateBy { it.sku }
  }

  // Internal function for making a SkuDetails request to the billing client.
  internal suspend fun querySkuDetails(
    client: BillingClient,
    skuIds: List<String>,
    skuType: String): BillingClientQuerySkuDetailsResults {
    logVerbose("[SkuInfoProvider] Looking up sku info " +
        "for ${skuIds.size} skus of type '$skuType': $skuIds")
    val startTime = System.currentTimeMillis()
    // The type and the SKU list are set together, so a single call covers only one SkuType.
    val params = SkuDetailsParams.newBuilder().setType(skuType).setSkusList(skuIds).build()
    val result = querySkuDetailsAsyncCoroutine(client, params)
    val operationDuration = System.currentTimeMillis() - startTime
    logVerbose("[SkuInfoProvider] Query sku details operation (sku " +
        "type '$skuType') completed in ${operationDuration / 1000.0}")
    return result
  }
}
