package com.sytenia.platform.nativeutil

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Handles requests from the managed layer that have no arguments.
 *
 * The returned handler receives the request id and the request's json content, and sends the
 * json-encoded response back to the managed layer.
 */
internal inline fun <reified TResponse> noArgsTwoWayRequestHandler(
    proxy: ManagedProxy,
    requestName: String,
    noinline requestHandler: (callback: (TResponse) -> Unit) -> Unit
): (Int, String) -> Unit = { requestId, jsonStr ->
    // No arguments are expected, so warn if any json content was received.
    if (jsonStr.isNotBlank()) {
        // Blank content is treated as no arguments, so only non-blank json is logged; the request
        // is still handled either way.
        NiaLog.w("Received json content for request without arguments.  Request '${requestName}'.  Json: $jsonStr")
    }

    requestHandler { response ->
        val encodedResponse = Json.encodeToString(response)

        // The request id is echoed back so the managed layer can match this response to its
        // pending request.
        NiaLog.t("Sending native response to managed layer for request id '$requestId' with contents: $encodedResponse")
        proxy.managedCallback.ReceiveNativeMessage(
            ManagedProxy.MessageModes.Response.toString(),
            requestName,
            requestId,
            encodedResponse
        )
    }
}
