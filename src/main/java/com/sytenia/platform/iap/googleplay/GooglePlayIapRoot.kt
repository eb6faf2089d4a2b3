/*
 * Builds the Google Play purchase components for one activity, wires them together and passes
 * messages from the managed side into them. A single ManagedProxy and a single purchase-update
 * channel are shared, so updates sent by the billing wrapper reach the query and purchase
 * handlers. The redeem handler is shared by both of those handlers. start must run once before the
 * handlers do any work.
 */
package com.sytenia.platform.iap.googleplay

import android.app.Activity

import com.sytenia.platform.nativeutil.ManagedProxy
import com.sytenia.platform.nativeutil.NativeMessageReceiver
import com.sytenia.platform.nativeutil.NiaAssert

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

internal class GooglePlayIapRoot(
    private val iapScope: CoroutineScope,
    private val managedCallback: NativeMessageReceiver,
    private val activity: Activity
) {
    /**
     * An unlimited channel, so senders of purchase updates never suspend and no update is dropped.
     */
    private val purchaseUpdateChannel = Channel<PurchaseUpdate>(capacity = Channel.UNLIMITED)
    /**
     * The proxy is built first because every component below reports through it.
     */
    private val managedProxy = ManagedProxy(managedCallback)

    private val billingClientWrapper = BillingClientWrapper(
        iapScope = iapScope,
        managedProxy = managedProxy,
        activity = activity,
        purchaseUpdateChannel = purchaseUpdateChannel
    )

    private val skuInfoProvider = SkuInfoProvider(iapScope, billingClientWrapper, managedProxy)

    private val redeemHandler = RedeemHandler(billingClientWrapper, managedProxy)

    private val queryPurchaseHandler = QueryPurchaseHandler(
        billingClientWrapper = billingClientWrapper,
        redeemHandler = redeemHandler,
        iapScope = iapScope,
        managedProxy = managedProxy,
        purchaseUpdateChannel = purchaseUpdateChannel,
    )

    private val purchaseManager = PurchaseHandler(
        iapScope = iapScope,
        activity = activity,
        billingClientWrapper = billingClientWrapper,
        skuInfoProvider = skuInfoProvider,
        redeemHandler = redeemHandler,
        managedProxy = managedProxy,
        purchaseUpdateChannel = purchaseUpdateChannel,
        queryPurchaseHandler = queryPurchaseHandler,
    )

    /**
     * Plain flag with no locking, so start is expected on one thread.
     */
    private var hasStarted = false

    fun receiveMessage(messageModeStr: String, requestName: String, requestId: Int, jsonStr: String) {
        IapLog.trace { "[GooglePlayIapRoot] receiveMessage '$requestName'" }
        // Arguments pass through unchanged, and the proxy decides how to handle each request.
        managedProxy.receiveMessage(messageModeStr, requestName, requestId, jsonStr)
    }

    fun start() {
        // Whatever the assertion does, the check below still ignores a repeated start.
        NiaAssert.that(!hasStarted)
        IapLog.trace { "[GooglePlayIapRoot] start" }

        if (hasStarted) {
            return
        }

        hasStarted = true

        // Components start in this order: purchase queries, then SKU info, then purchases.
        queryPurchaseHandler.start()
        skuInfoProvider.start()
        purchaseManager.start()
    }
}
