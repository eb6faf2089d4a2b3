/*
 * Registers the native "Start" request and, when it arrives, sets IapHelper's operation mode and
 * starts the purchase-related handlers. initialize installs a handler in the proxy's request map
 * that decodes the JSON into StartRequest and calls start. Decoding failures are logged and the
 * request is dropped. Both initialize and start are asserted to run only once.
 */
package com.sytenia.platform.iap.samsung

import android.app.Activity
import com.sytenia.platform.nativeutil.ManagedProxy
import com.sytenia.platform.nativeutil.NiaAssert
import com.sytenia.platform.nativeutil.NiaLog
import com.sytenia.platform.nativeutil.NiaLogLevel
import config.IapHelper
import config.OperationModes
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal class StartHandler(
    private val managedProxy: ManagedProxy,
    private val iapScope: CoroutineScope,
    private val activity: Activity,
    private val iapHelper: IapHelper,
    private val queryPurchaseHandler : QueryPurchaseHandler,
    private val skuInfoProvider: SkuInfoProvider,
    private val purchaseManager: PurchaseHandler,
) {

    private var hasInitialized = false
    private var hasStarted = false

    fun initialize() {

        NiaAssert.that(!hasInitialized)
        hasInitialized = true

        // A second registration would replace the existing Start handler, so the key must be
        // absent.
        NiaAssert.that(!managedProxy._nativeRequestHandlerMap.containsKey("Start"));
        managedProxy._nativeRequestHandlerMap["Start"] = ManagedProxy.NativeRequestHandlerInfo(
            false
        ) { _, requestJson: String ->

            val request: StartRequest? = try
            {
                Json.decodeFromString<StartRequest?>(requestJson)
            } catch (e: Exception) {
                // A null request skips start, so a malformed Start message leaves the handlers
                // unstarted and hasStarted unset.
                NiaLog.log(NiaLogLevel.ERROR, "Failed to decode given json.  Details: $e\nGiven json:\n$requestJson")
                null
            }

            if (request != null)
            {
                start(request)
            }
        }
    }

    @Serializable
    private data class StartRequest(val OperationMode: String)

    private fun start(request : StartRequest) {

        NiaAssert.that(hasInitialized)

        NiaAssert.that(!hasStarted)
        hasStarted = true

        IapLog.log(NiaLogLevel.VERBOSE, "Setting Samsung OperationMode to '${request.OperationMode}'")

        val operationMode = getOperationMode(request.OperationMode)

        /**
         * Applied first so the mode is already set when the handlers below start.
         */
        iapHelper.setOperationMode(operationMode)

        queryPurchaseHandler.start()
        skuInfoProvider.start()
        purchaseManager.start()

        IapLog.log(NiaLogLevel.VERBOSE, "IAP native started successfully")
    }

    fun getOperationMode(operationModeStr : String): OperationModes.OperationMode {

        var result : OperationModes.OperationMode

        // Unknown strings, including differently cased ones such as "test", fall back to
        // production before the assertion fails, so production is returned if execution continues
        // past it.
        when (operationModeStr) {
            "TestFailure" -> result = OperationModes.OperationMode.OPERATION_MODE_TEST_FAILURE
            "Test" -> result = OperationModes.OperationMode.OPERATION_MODE_TEST
            "Production" -> result = OperationModes.OperationMode.OPERATION_MODE_PRODUCTION
            else ->
            {
                result = OperationModes.OperationMode.OPERATION_MODE_PRODUCTION
                NiaAssert.fail("Invalid value provided for operation mode: '$operationModeStr'")
            }
        }

        return result
    }
}
