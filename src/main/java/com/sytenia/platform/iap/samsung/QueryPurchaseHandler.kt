package com.sytenia.platform.iap.samsung

import com.sytenia.platform.nativeutil.ManagedProxy
import com.sytenia.platform.nativeutil.NiaAssert
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Handler responsible for discovering previously purchased items at startup / resume
// The purchases are then redeemed through the redeem handler
class QueryPurchaseHandler(
    private val redeemHandler: RedeemHandler,
    private val iapScope: CoroutineScope,
    private val managedProxy: ManagedProxy,
    private val samsungApi: SamsungApi
) {
    private var hasStarted: Boolean = false

    // `queryPurchaseInProgress` and `skipNextOnResumeEvent` are used to prevent multiple pending
    // query requests to Samsung.
    // A query request is sent at startup and when we receive the OnResume message, and these
    // can occur in rapid succession.  `queryPurchaseInProgress` will be set after the first query
    // request method is invoked, and then the OnResume posts will be skipped if
    // `queryPurchaseInProgress` is still being processed.
    // Next, if a query request does not complete properly, `skipNextOnResumeEvent` is set so the
    // following OnResume notification does not send another query request.
    private var queryPurchaseInProgress: Boolean = false
    private var skipNextOnResumeEvent: Boolean = false

    // Check if there are any pending purchases. If there are, they will
    // be redeemed.
    suspend fun executeQueryPurchases() {
        // This flag is cleared by whichever call arrives next, including the initial launch from
        // start(), not only an OnResume. A failed query therefore suppresses exactly one later
        // attempt.
        if (skipNextOnResumeEvent) {
            IapLog.verbose("[QueryPurchase] Received OnResume notification, but skipping this one")

            // If any OnResume requests come through before now, then skip them until the next
            // OnResume request
            skipNextOnResumeEvent = false
            return
        }

        IapLog.verbose("[QueryPurchase] Received OnResume notification")
        // The check and the set below happen with no suspension point between them. A second
        // caller that arrives while the first is suspended inside the Samsung calls sees the flag
        // and returns.
        if (queryPurchaseInProgress) {
            IapLog.verbose(
                    "[QueryPurchase] Query purchase triggered but it is already in progress, " +
                        "so skipping second request"
            )
            return
        }

        // This must be set before the suspending call. Otherwise an overlapping OnResume could
        // send a second getOwnedList request.
        queryPurchaseInProgress = true
        // This starts as false so that if executeQueryPurchasesImpl throws, the finally block
        // still treats the run as incomplete and sets skipNextOnResumeEvent.
        var queryPurchaseCompleteResult: Boolean = false
        try {
            queryPurchaseCompleteResult = executeQueryPurchasesImpl()
        } finally {
            // Cleanup `queryPurchaseInProgress` regardless of what happens on samsung side (errors,
            // crashes, etc).  This should ensure we are not trapped in a state where we think the
            // query request is in progress and skip all future requests.  In theory we should not
            // crash, but if we do, the state will be reset
            queryPurchaseInProgress = false

            // Skip the next OnResume event if this request did not complete properly
            if (!queryPurchaseCompleteResult) {
                skipNextOnResumeEvent = true
            }
        }
    }

    // Returns `true` if this was able to reach the end of the method without crashing / returning
    // prematurely.  `false` if there were network errors / issues as well as if there are unknown
    // errors.
    suspend fun executeQueryPurchasesImpl(): Boolean {
        IapLog.verbose(
                "[QueryPurchase] Sending Query Purchase request to samsung store (aka " +
                    "getOwnedList)"
        )
        // The "all" argument is passed straight to getOwnedList. Each of the four failure branches
        // below returns false, which makes the caller skip the next OnResume.
        val (querySucceeded, queryError, ownedProducts) = samsungApi.getOwnedList("all")
        if (!querySucceeded) {
            IapLog.error(
                    "[QueryPurchase] Failed when looking up previous purchases!  Unable to " +
                        "connect to samsung server.  Will try again later."
            )
            return false
        } else if (queryError == null) {
            IapLog.error(
                    "[QueryPurchase] Failed when looking up previous purchases!  Received " +
                        "null value for request result"
            )
            return false
        } else if (!queryError.isSuccess) {
            IapLog.error(
                    "[QueryPurchase] Failure when looking up previous purchases!  Details: " +
                        queryError.toDebugString()
            )
            return false
        } else if (ownedProducts == null) {
            IapLog.error(
                    "[QueryPurchase] Unexpected state when looking up previous purchases!  " +
                        "getOwnedList returned a null list of purchases"
            )
            return false
        } else if (ownedProducts.isEmpty()) {
            IapLog.verbose(
                    "[QueryPurchase] Received zero purchases back via samsung getOwnedList " +
                        "method.  Details: " +
                        queryError.toDebugString()
            )
            return true
        }

        // Attempt to redeem any purchases on the list right now.  Non consumable items are never
        // remove from this list once they have been redeemed.
        IapLog.verbose(
                "[QueryPurchase] Successfully retrieved " +
                    ownedProducts.size +
                    " previous purchases via samsung getOwnedList method.  Now " +
                    "adding them to purchase queue.  Details: " +
                    queryError.toDebugString()
        )

        // Only consumable purchases that redeemed successfully are collected here. Non-consumables
        // are never sent to consume, so they remain in the owned list and are seen again on every
        // query.
        val redeemedIds = ArrayList<String>()
        for (purchase in ownedProducts) {
            // Skip any purchases that are currently being redeemed
            if (redeemHandler.isRedeemInProgress(purchase.purchaseId)) {
                IapLog.verbose(
                        "[QueryPurchase] Redeem already in progress for purchase of sku " +
                            "'${purchase.itemId}'.  Skipping purchase."
                )
                continue
            }

            // Try to redeem the purchase
            IapLog.verbose(
                    "[QueryPurchase] Attempting to redeem purchase of sku '${purchase.itemId}' " +
                        "(purchase id '${purchase.purchaseId}')"
            )

            if (
                    redeemHandler.tryRedeemPurchase(
                            purchase.jsonString,
                            purchase.purchaseId,
                            purchase.itemId
                    )
            ) {
                if (purchase.isConsumable) {
                    IapLog.verbose("[QueryPurchase] Successfully redeemed consumable sku '${purchase.itemId}'")
                    redeemedIds.add(purchase.purchaseId)
                } else {
                    IapLog.verbose("[QueryPurchase] Successfully redeemed non consumable sku '${purchase.itemId}'")
                }
            } else {
                IapLog.error("[QueryPurchase] Failed to redeem sku '${purchase.itemId}'")
            }
        }

        // If no items were fully / successfully redeemed, then return right now.  This will skip
        // the "consume" request.  Most commonly this should skip the consume request when attempting
        // to re-query non consumable items.
        if (redeemedIds.size == 0) {
            IapLog.verbose("[QueryPurchase] Completed processing owned list and found zero purchases to consume")
            return true
        }

        IapLog.verbose(
                "[QueryPurchase] Sending ${redeemedIds.size} purchase ids to samsung api to be consumed"
        )
        val (consumeSucceeded, consumeError, consumedItems) = samsungApi.consumePurchasedItems(redeemedIds)
        // consumeError may be null on this branch, so it is read with a safe call.
        if (!consumeSucceeded) {
            IapLog.error(
                    "[QueryPurchase] Failed to send consume request to samsung servers!  " +
                        "Details: ${consumeError?.toDebugString()}"
            )
            return false
        } else if (consumeError == null) {
            IapLog.error("[QueryPurchase] Unexpected state while attempting to consume purchases")
            return false
        } else if (!consumeError.isSuccess) {
            IapLog.error(
                    "[QueryPurchase] Failed to consume ${redeemedIds.size} purchases!  " +
                        "Details: ${consumeError.toDebugString()}"
            )
            return false
        } else if (
                consumedItems == null || consumedItems.size != redeemedIds.size
        ) {
            IapLog.error(
                    "[QueryPurchase] Unexpected state encountered while consuming previous " +
                        "purchases"
            )
            return true
        }

        IapLog.verbose(
                "[QueryPurchase] Successfully consumed ${consumedItems.size} " +
                    "purchases.  Details: ${consumeError.toDebugString()}, " +
                    "${consumedItems.map { it.toDebugString() }.joinToString(",")}"
        )

        return true
    }

    // Register for OnResume messages and run an initial query
    fun start() {
        // Calling start twice would register a second OnResume handler and launch a second query.
        NiaAssert.that(!hasStarted)
        hasStarted = true

        // Every OnResume notification runs a query, subject to the in-progress and skip flags.
        managedProxy.registerOneWayNativeRequestHandler("OnResume", iapScope) {
            executeQueryPurchases()
        }

        // This startup query and an early OnResume can overlap. queryPurchaseInProgress makes the
        // later one return without querying.
        iapScope.launch { executeQueryPurchases() }
    }
}
