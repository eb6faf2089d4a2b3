/*
 * Builds a handler that decodes a request's JSON into TRequest and passes it, with a callback, to
 * requestHandler. The callback JSON-encodes the response and sends it to the managed layer as a
 * Response tagged with requestName and requestId. If decoding fails, it logs the error and sends
 * nothing.
 */
package com.sytenia.platform.nativeutil

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal inline fun <reified TRequest, reified TResponse> argsTwoWayRequestHandler(
    proxy: ManagedProxy,
    noinline requestHandler: (arguments: TRequest, callback: (TResponse) -> Unit) -> Unit,
    requestName: String
): (Int, String) -> Unit = { requestId, jsonStr ->
    val arguments = try {
        // Decoding as nullable means a literal JSON null also yields null, so requestHandler is
        // skipped.
        Json.decodeFromString<TRequest?>(jsonStr)
    } catch (e: Exception) {
        NiaLog.e("Failed to decode given json.  Details: $e\nGiven json:\n$jsonStr")

        // Can't decode the given json, so there is nothing to handle.
        null
    }

    if (arguments != null) {
        // Each call of this callback sends one response, whenever requestHandler calls it, using
        // the captured requestId.
        requestHandler(arguments) { response ->
            val encodedResponse = Json.encodeToString(response)

            NiaLog.t("Sending native response to managed layer for request id '$requestId' with contents: $encodedResponse")

            proxy.managedCallback.ReceiveNativeMessage(
                ManagedProxy.MessageModes.Response.toString(),
                requestName,
                requestId,
                encodedResponse
            )
        }
    }
}
