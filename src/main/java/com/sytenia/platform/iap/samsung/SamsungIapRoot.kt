/*
 * Builds the Samsung IAP object graph around one activity and routes incoming native messages into
 * it. The constructor wires every handler from shared ManagedProxy, IapHelper, SamsungApi and
 * scope instances. initialize must be called once to register the Start request. After that,
 * receiveMessage forwards each message to the proxy for dispatch.
 */
package com.sytenia.platform.iap.samsung

import android.app.Activity
import com.sytenia.platform.nativeutil.ManagedProxy
import com.sytenia.platform.nativeutil.NativeMessageReceiver
import com.sytenia.platform.nativeutil.NiaAssert
import com.sytenia.platform.nativeutil.NiaLogLevel
import config.IapHelper
import kotlinx.coroutines.CoroutineScope

class SamsungIapRoot(
    private val iapScope: CoroutineScope,
    private val managedCallback: NativeMessageReceiver,
    private val activity: Activity
) {
    private var hasInitialized = false

    private val managedProxy = ManagedProxy(managedCallback)
    private val iapHelper = IapHelper.getInstance(activity)
    private val samsungApi = SamsungApi(iapHelper)
    private val skuInfoProvider = SkuInfoProvider(iapScope, managedProxy, samsungApi)
    private val redeemHandler = RedeemHandler(managedProxy)
    private val queryPurchaseHandler = QueryPurchaseHandler(redeemHandler, iapScope, managedProxy, samsungApi)
    private val purchaseManager = PurchaseHandler(iapScope, activity, skuInfoProvider, redeemHandler, managedProxy, queryPurchaseHandler, samsungApi)
    /**
     * Declared last because it takes the query, SKU and purchase handlers that it later starts,
     * and property initializers run top to bottom.
     */
    private val startHandler = StartHandler(managedProxy, iapScope, activity, iapHelper, queryPurchaseHandler, skuInfoProvider, purchaseManager)

    fun initialize() {
        NiaAssert.that(!hasInitialized)
        hasInitialized = true

        startHandler.initialize()
    }

    fun receiveMessage(messageModeStr : String, requestName : String, grpcHandlerRef : Int, jsonStr : String)
    {
        IapLog.log(NiaLogLevel.TRACE, "SamsungIapRoot.receiveMessage '$requestName'")
        managedProxy.receiveMessage(messageModeStr, requestName, grpcHandlerRef, jsonStr);
    }
}
