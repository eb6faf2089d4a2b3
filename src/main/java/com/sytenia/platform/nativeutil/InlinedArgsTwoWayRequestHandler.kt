package com.sytenia.platform.nativeutil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Returns a handler whose suspending work runs in the given scope; undecodable or null arguments
 * get no response at all.
 */
internal inline fun <reified TRequest, reified TResponse> inlinedArgsTwoWayRequestHandler(
    proxy: ManagedProxy,
    requestName: String,
    coroutineScope: CoroutineScope,
    noinline requestHandler: suspend (arguments: TRequest) -> TResponse
): (Int, String) -> Unit = { requestId, jsonStr ->
    val requestArgs = try {
        // Decoding as nullable turns a literal json null into null instead of an exception, so it
        // is skipped like bad json.
        Json.decodeFromString<TRequest?>(jsonStr)
    } catch (e: Exception) {
        NiaLog.e("Failed to decode given json.  Details: $e\nGiven json:\n$jsonStr")

        // Can't decode the given json, so there is nothing to handle.
        null
    }

    if (requestArgs != null) {
        val responseProvider: (TResponse) -> Unit = { response ->
            val encodedResponse = Json.encodeToString(response)

            NiaLog.t("Sending native response to managed layer for request id '$requestId' with contents: $encodedResponse")

            proxy.managedCallback.ReceiveNativeMessage(
                ManagedProxy.MessageModes.Response.toString(),
                requestName,
                requestId,
                encodedResponse
            )
        }
        // The request handler suspends, so it runs in a coroutine and the response is sent when it completes.
        coroutineScope.launch {
            // If this throws or the scope is cancelled, no response is sent for this request id.
            val response = requestHandler(requestArgs)
            responseProvider(response)
        }
    }
}
