/*
 * Runs Google Play Billing purchases requested by the managed layer through ManagedProxy, and
 * reconciles them with purchase updates that arrive on a channel. start registers the
 * "PurchaseItem" handler and launches a loop that drains the update channel. Each request is
 * decoded, run one at a time under a mutex, and shown in the billing flow on the main thread. It
 * then parks a UserPurchaseInfo in userPurchaseInProgress and awaits its deferred result. The
 * monitor loop completes that deferred when a matching update arrives, or handles the update as
 * spontaneous, and records per-order state in orderHistory so that handled orders are skipped and
 * failed ones are retried only a limited number of times.
 */
package com.sytenia.platform.iap.googleplay

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.sytenia.platform.nativeutil.ManagedProxy
import com.sytenia.platform.nativeutil.NiaAssert
import com.sytenia.platform.nativeutil.NiaLog
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class PurchaseHandler(
    private val iapScope: CoroutineScope,
    private val activity: Activity,
    private val billingClientWrapper: BillingClientWrapper,
    private val skuInfoProvider: SkuInfoProvider,
    private val redeemHandler: RedeemHandler,
    private val managedProxy: ManagedProxy,
    private val purchaseUpdateChannel: ReceiveChannel<PurchaseUpdate>,
    private val queryPurchaseHandler: QueryPurchaseHandler,
) {
    /**
     * Property names are used verbatim as JSON keys by kotlinx.serialization, so their
     * capitalisation must match the JSON the managed layer sends.
     */
    @Serializable
    internal data class PurchaseItemRequest(val SkuId: String, val IsSubscription: Boolean, val DeveloperPayload: String)

    /**
     * PurchaseResult holds the string value of a PurchaseResult, which is what the managed layer
     * receives.
     */
    @Serializable
    internal data class PurchaseItemResponse(val PurchaseResult: String)

    /**
     * Shared between the request coroutine and the monitor loop. It is set only after the billing
     * flow launches with OK, and handlePurchaseUpdate clears it when a matching update arrives,
     * which hands the result back through the deferred.
     */
    private var userPurchaseInProgress: UserPurchaseInfo? = null
    /**
     * Posts work to the main looper because launchBillingFlow is called from there in
     * showUserPurchasePopup.
     */
    private val uiThreadHandler = Handler(Looper.getMainLooper())
    private val userPurchaseMutex = Mutex()

    /**
     * Keyed by purchase order id and touched only by monitorPurchaseUpdates. Nothing here removes
     * entries, so a repeated update for an old order still finds its record.
     */
    private val orderHistory = mutableMapOf<String, OrderInfo>()
    /**
     * For example, an order that failed three times has errorCount 3, so a fourth update for it is
     * skipped without being processed.
     */
    private val MAX_RETRY_ATTEMPTS: Int = 3

    /**
     * PROCESSING marks an order whose update is being handled. PENDING and FAILED allow later
     * updates to reprocess it, and HANDLED makes later updates be skipped.
     */
    private enum class OrderState {
        PROCESSING,
        PENDING,
        HANDLED,
        FAILED,
    }

    /**
     * The monitor loop changes the mutable fields in place, so the map entry always shows the
     * latest outcome for the order.
     */
    private data class OrderInfo(
        val orderId: String,
        var currentState: OrderState,
        var errorCount: Int = 0
    )

    // do NOT call this function directly - it should only be called by the managed proxy
    // when requested through the [ManagedProxy._nativeRequestHandlerMap] map.
    internal suspend fun handlePurchaseItemRequest(request: PurchaseItemRequest): PurchaseItemResponse {
        // our purchase in progress assert premise depends on only one purchase being handled at
        // once.  this is done by getting exclusive access within this function
        if (userPurchaseMutex.isLocked) {
            NiaLog.v(
                IapLog.channelName,
                "[PurchaseHandler] Waiting for previous purchase operation to complete before executing new request for sku '${request.SkuId}'"
            )
        }

        /**
         * The return inside withLock leaves the function, and withLock releases the mutex first,
         * including when an exception is thrown.
         */
        userPurchaseMutex.withLock {
            val purchaseResult = handlePurchaseItemRequestImpl(request)
            return PurchaseItemResponse(PurchaseResult = purchaseResult.value)
        }
    }

    /**
     * Gives early results for a billing connection failure, a missing sku or a failed flow launch.
     * Otherwise it suspends until the monitor loop delivers the real outcome of the purchase.
     */
    internal suspend fun handlePurchaseItemRequestImpl(request: PurchaseItemRequest): PurchaseResult {
        NiaLog.v(
            IapLog.channelName,
            "[PurchaseHandler] Received purchase request for sku '${request.SkuId}'"
        )

        // A null client means the connection could not be made, so the managed layer gets
        // BILLING_UNAVAILABLE rather than a plain FAILURE.
        val billingClient = billingClientWrapper.lazyConnectBillingClient()
        if (billingClient == null) {
            NiaLog.e(IapLog.channelName, "[PurchaseHandler] Failed to connect to google billing service")
            return PurchaseResult.BILLING_UNAVAILABLE
        }

        val skuDetails =
            skuInfoProvider.tryGetSkuDetails(billingClient, request.SkuId, request.IsSubscription)
        if (skuDetails == null) {
            NiaLog.e(IapLog.channelName, "[PurchaseHandler] Failed to look up sku details for given sku '${request.SkuId}'")
            return PurchaseResult.FAILURE
        }

        NiaLog.v(IapLog.channelName, "[PurchaseHandler] Launching user purchase flow for sku '${request.SkuId}'...")

        // The run block keeps startTimeMillis and the params scoped. The timing covers only the
        // launch of the flow, not the later purchase update.
        val purchaseResult: BillingResult
        var responseTime: Long
        run {
            val startTimeMillis = System.currentTimeMillis()
            val billingFlowParams = BillingFlowParams
                .newBuilder()
                .setSkuDetails(skuDetails)
                .setObfuscatedAccountId(request.DeveloperPayload)
                .build()
            purchaseResult =
                showUserPurchasePopup(billingClient, billingFlowParams)
            responseTime = System.currentTimeMillis() - startTimeMillis
        }

        NiaLog.v(
            IapLog.channelName,
            "[PurchaseHandler] User purchase operation completed in ${responseTime / 1000.0} seconds for sku: ${request.SkuId}"
        )

        NiaLog.v(
            IapLog.channelName,
            "[PurchaseHandler] Received result from user purchase flow for sku '${request.SkuId}': ${
                purchaseResult.toDebugString()
            }"
        )

        // This code is only the result of launching the flow. With OK, the purchase outcome itself
        // arrives later as a purchase update on the channel.
        when (purchaseResult.responseCode) {
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                return PurchaseResult.USER_CANCELLED
            }
            BillingClient.BillingResponseCode.OK -> {
                // continue committing purchase
            }
            else -> {
                return PurchaseResult.FAILURE
            }
        }

        val userPurchaseInfo = UserPurchaseInfo(request.SkuId)

        // This holds because the mutex lets only one request reach this point at a time, and the
        // previous request's update cleared the field.
        NiaAssert.that(userPurchaseInProgress == null)
        userPurchaseInProgress = userPurchaseInfo

        // the purchase update handler completes the user purchase info once the matching
        // purchase update arrives
        NiaLog.v(
            IapLog.channelName,
            "[PurchaseHandler] Now waiting for purchase update event for user purchase of sku '${request.SkuId}'"
        )

        // Suspends until handleUserPurchaseUpdate completes the deferred. There is no timeout, so
        // the mutex stays held until a matching update arrives.
        val purchaseUpdateResult = userPurchaseInfo.completable.await()

        // we should no longer have a user purchase in progress since the result is known.  this
        // assert is ensuring that assumption
        NiaAssert.that(userPurchaseInProgress == null)

        return purchaseUpdateResult
    }

    /**
     * An update belongs to the pending user purchase when one is pending and the update has no
     * purchase or has the same sku. For example, with "gem_pack" pending, an update for
     * "coin_pack" is handled as spontaneous.
     */
    private suspend fun handlePurchaseUpdate(billingResult: BillingResult, purchase: Purchase?): OrderState {
        val activeUserPurchase = userPurchaseInProgress
        val result =
            if (activeUserPurchase != null && (purchase == null || activeUserPurchase.skuId == purchase.sku)) {
                // The field is cleared before handling so that the awaiting request sees it as
                // null when it resumes.
                userPurchaseInProgress = null

                handleUserPurchaseUpdate(activeUserPurchase, billingResult, purchase)
            } else {
                handleSpontaneousPurchaseUpdate(billingResult, purchase)
            }

        return result
    }

    /**
     * Handles updates that no request is waiting for. Only a PURCHASED state with an OK code is
     * redeemed, and the returned OrderState decides whether the monitor loop will retry the order.
     */
    private suspend fun handleSpontaneousPurchaseUpdate(billingResult: BillingResult, purchase: Purchase?): OrderState {
        if (purchase == null) {
            NiaLog.e(
                IapLog.channelName,
                "[PurchaseHandler] Received unexpected purchase update.  Null/empty purchase list " +
                        "with billing result: ${billingResult.toDebugString()}"
            )
            // With no purchase there is no order id, so no record exists and the loop simply moves
            // on.
            return OrderState.HANDLED
        }

        NiaLog.v(
            IapLog.channelName,
            "[PurchaseHandler] Received spontaneous purchase update for sku '${purchase.sku}'.  " +
                    "Billing Result: ${billingResult.toDebugString()}"
        )

        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            NiaLog.e(
                IapLog.channelName,
                "[PurchaseHandler] Expected spontaneous purchase to have billing response code " +
                        "of OK but instead found: ${billingResult.responseCodeStr}"
            )
            // FAILED increments the order's errorCount, so later updates for this order are
            // retried until the cap is reached.
            return OrderState.FAILED
        }

        if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            NiaLog.v(
                IapLog.channelName,
                "[PurchaseHandler] Received PENDING status for purchase of sku '${purchase.sku}'.  " +
                        "Ignoring purchase update."
            )
            // PENDING leaves the order open, so a later update, such as one reporting it as
            // purchased, is processed again.
            return OrderState.PENDING
        }

        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            NiaLog.e(
                IapLog.channelName,
                "[PurchaseHandler] Unexpected purchase state (${purchase.purchaseStateStr}) " +
                        "for spontaneous purchase of sku '${purchase.sku}'.  Ignoring purchase update."
            )
            return OrderState.HANDLED
        }

        // Redemption success marks the order HANDLED, and a failure lets it be retried.
        val redeemSuccess = redeemHandler.tryRedeemAndConsumePurchase(purchase)
        return if (redeemSuccess) {
            OrderState.HANDLED
        } else {
            OrderState.FAILED
        }
    }

    /**
     * Computes the result for the waiting request, completes the deferred with it, and maps it to
     * an OrderState for the monitor loop.
     */
    private suspend fun handleUserPurchaseUpdate(
        userPurchaseInfo: UserPurchaseInfo,
        billingResult: BillingResult,
        purchase: Purchase?
    ): OrderState {
        NiaLog.v(
            IapLog.channelName,
            "[PurchaseHandler] Received billing result for user initiated purchase of sku '${userPurchaseInfo.skuId}': ${
                billingResult.toDebugString()
            }"
        )

        val purchaseResult = processUserPurchase(billingResult, purchase)
        // it is important that we guarantee completable object resolution to avoid this owning
        // coroutine from never completing if it awaits
        userPurchaseInfo.completable.complete(purchaseResult)

        // USER_CANCELLED falls into the else branch, so a cancelled order is recorded as HANDLED
        // and later updates for it are skipped.
        return when (purchaseResult) {
            PurchaseResult.PURCHASE_DEFERRED -> {
                // if the purchase is deferred, we will handle it later which will necessitate
                // pending status tracking
                OrderState.PENDING
            }
            PurchaseResult.SUCCESS -> {
                OrderState.HANDLED
            }
            PurchaseResult.FAILURE -> {
                OrderState.FAILED
            }
            else -> {
                OrderState.HANDLED
            }
        }
    }

    /**
     * Runs for the lifetime of iapScope and handles one update at a time. Each update's state is
     * therefore settled before the next receive, and orderHistory needs no locking.
     */
    private suspend fun monitorPurchaseUpdates() {
        while (true) {
            // suspends until the next purchase update arrives
            val purchaseUpdate: PurchaseUpdate = purchaseUpdateChannel.receive()
            val (billingResult, purchase) = purchaseUpdate
            NiaLog.v(
                IapLog.channelName,
                "[PurchaseHandler] Received new purchase update. Billing Result: ${billingResult.toDebugString()}," +
                        " Purchase Sku: ${purchase?.sku}," +
                        " Purchase State: ${purchase?.purchaseStateStr}",
            )

            // Updates without a purchase bypass order tracking entirely and yield a null
            // orderInfo.
            val orderInfo = if (purchase != null) {
                var info = orderHistory[purchase.orderId]
                if (info != null) {
                    val currentState = info.currentState
                    if (currentState == OrderState.HANDLED) {
                        NiaLog.v(
                            IapLog.channelName,
                            "[PurchaseHandler] Purchase update for sku '${purchase.sku}' (order ${purchase.orderId}) " +
                                    "was already handled previously. Skipping"
                        )
                        continue
                    }
                    // An order can be PROCESSING only while its own update is running, and since
                    // the loop is sequential this is reported as an assertion failure.
                    if (currentState == OrderState.PROCESSING) {
                        NiaAssert.fail(
                            "[PurchaseHandler] Purchase update for sku '${purchase.sku}' (order ${purchase.orderId}) " +
                                    "is already in progress.  Skipping"
                        )
                        continue
                    }
                    // The cap is checked before the state branches, so an order that reached it is
                    // skipped even if its latest state is PENDING.
                    if (info.errorCount >= MAX_RETRY_ATTEMPTS) {
                        NiaLog.v(
                            IapLog.channelName,
                            "[PurchaseHandler] Purchase update for sku '${purchase.sku}' (order ${purchase.orderId}) " +
                                    "has already been retried the maximum number of times ($MAX_RETRY_ATTEMPTS).  Skipping"
                        )
                        continue
                    }
                    if (currentState == OrderState.FAILED) {
                        NiaLog.v(
                            IapLog.channelName,
                            "[PurchaseHandler] Another purchase update for sku '${purchase.sku}' (order ${purchase.orderId}) " +
                                    "which failed previously.  Trying again for attempt ${info.errorCount + 1} / $MAX_RETRY_ATTEMPTS"
                        )
                    } else if (currentState == OrderState.PENDING) {
                        NiaLog.v(
                            IapLog.channelName,
                            "[PurchaseHandler] Another purchase update for sku '${purchase.sku}' (order ${purchase.orderId}).  " +
                                    "Processing it again"
                        )
                    } else {
                        NiaAssert.fail("[PurchaseHandler] Unknown order state '$currentState'")
                        continue
                    }
                    // Marking the order PROCESSING before handling lets the assertion above detect
                    // reentry.
                    info.currentState = OrderState.PROCESSING
                } else {
                    // this is the first time we've processed this purchase
                    info = OrderInfo(purchase.orderId, OrderState.PROCESSING)
                    orderHistory[purchase.orderId] = info
                    NiaLog.v(
                        IapLog.channelName,
                        "[PurchaseHandler] Received new purchase update for sku '${purchase.sku}' " +
                                "(order ${purchase.orderId}).  Processing it."
                    )
                }
                info
            } else {
                null
            }
            // Both new and reprocessed orders reach this call, and so do updates with no purchase.
            val orderState = handlePurchaseUpdate(billingResult, purchase)
            NiaLog.v(
                IapLog.channelName,
                "[PurchaseHandler] Purchase update for sku '${purchase?.sku}' (order ${purchase?.orderId})" +
                        " completed with order state: ${orderState}"
            )
            NiaAssert.that(orderState != OrderState.PROCESSING)
            // A null orderInfo means there is no order record, so nothing is updated.
            orderInfo?.run {
                // failures count towards the retry limit
                if (orderState == OrderState.FAILED) {
                    // For example, a first failure takes errorCount from 0 to 1, and a later
                    // update is logged as attempt 2 / 3.
                    errorCount += 1
                }
                currentState = orderState
            }
        }
    }

    /**
     * USER_CANCELED and other non-OK codes map directly to results. An OK code with PENDING maps
     * to PURCHASE_DEFERRED, and only PURCHASED is redeemed and can produce SUCCESS.
     */
    private suspend fun processUserPurchase(billingResult: BillingResult, purchase: Purchase?): PurchaseResult {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            return PurchaseResult.USER_CANCELLED
        } else if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            return PurchaseResult.FAILURE
        }

        // An OK code without a purchase cannot be redeemed, so it is treated as a failure.
        if (purchase == null) {
            NiaLog.e(IapLog.channelName, "[PurchaseHandler] Received null purchase value and yet also received success response code")
            return PurchaseResult.FAILURE
        }

        NiaLog.v(
            IapLog.channelName,
            "[PurchaseHandler] Purchase of sku '${purchase.sku}' returned with purchase state '${purchase.purchaseStateStr}'"
        )

        if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            return PurchaseResult.PURCHASE_DEFERRED
        } else if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            return PurchaseResult.FAILURE
        }

        val redeemSuccess = redeemHandler.tryRedeemAndConsumePurchase(purchase)
        if (!redeemSuccess) {
            return PurchaseResult.FAILURE
        }

        return PurchaseResult.SUCCESS
    }

    /**
     * Posts launchBillingFlow to the main thread and suspends the caller on a deferred until the
     * posted block runs and supplies the launch result.
     */
    suspend fun showUserPurchasePopup(
        billingClient: BillingClient,
        billingFlowParams: BillingFlowParams
    ): BillingResult {
        val purchaseResult = CompletableDeferred<BillingResult>()
        uiThreadHandler.post {
            val launchUi = billingClient.launchBillingFlow(activity, billingFlowParams)
            purchaseResult.complete(launchUi)
        }

        // NOTE: there is no cap on how long this can suspend.
        return purchaseResult.await()
    }

    /**
     * Must be called once before the managed layer sends "PurchaseItem" requests. The assertion
     * rejects a second registration under that key.
     */
    fun start() {
        NiaAssert.that(!managedProxy._nativeRequestHandlerMap.containsKey("PurchaseItem"))

        // The managed proxy calls handleRequest with a request id and the raw JSON. The monitor
        // loop starts in the same scope that later runs the purchase requests.
        managedProxy._nativeRequestHandlerMap["PurchaseItem"] =
            ManagedProxy.NativeRequestHandlerInfo(true) { requestId, requestJson -> handleRequest(requestId, requestJson) }
        iapScope.launch {
            monitorPurchaseUpdates()
        }
    }

    /**
     * Returns as soon as the work is launched. The response is sent later from iapScope, tagged
     * with the same requestId so the managed layer can match it.
     */
    private fun handleRequest(requestId: Int, requestJson: String) {
        val decodeRequest: PurchaseItemRequest? = try {
            Json.decodeFromString(requestJson)
        } catch (e: Exception) {
            NiaLog.e(NiaLog.defaultChannelName, "Failed to decode given json.  Details: $e\nGiven json:\n$requestJson")
            null
        }
        // When decoding fails, only the error is logged and the managed layer gets no response for
        // this requestId.
        if (decodeRequest == null) {
            return
        }
        // Encodes the response and sends it as a Response message under the "PurchaseItem" key
        // with the original request id.
        val response: (PurchaseItemResponse) -> Unit = { purchaseItemResponse ->
            val purchaseItemResponseJson = Json.encodeToString(purchaseItemResponse)
            NiaLog.t(NiaLog.defaultChannelName, "Sending native response to managed layer for request id '${requestId}' with contents: $purchaseItemResponseJson")
            managedProxy.managedCallback.ReceiveNativeMessage(
                ManagedProxy.MessageModes.Response.toString(),
                "PurchaseItem",
                requestId,
                purchaseItemResponseJson,
            )
        }
        iapScope.launch {
            val purchaseItemResponse = handlePurchaseItemRequest(decodeRequest)
            response(purchaseItemResponse)
        }
    }

    /**
     * Each instance gets its own deferred, which handleUserPurchaseUpdate completes exactly once
     * for the request that created it.
     */
    private data class UserPurchaseInfo(val skuId: String, val completable: CompletableDeferred<PurchaseResult> = CompletableDeferred())
}
