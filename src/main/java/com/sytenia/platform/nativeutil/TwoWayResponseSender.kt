/*
 * Encodes a finished request's result as json and passes it to the managed callback as a Response
 * message with the stored request name and id.
 */
package com.sytenia.platform.nativeutil

import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

class TwoWayResponseSender(private val proxy : ManagedProxy,
                           private val requestName: String,
                           private val requestId: Int) : (Any) -> Unit {

  override operator fun invoke(rawResult: Any) {
    val serializer = serializer<Any>()
    // The json is built before the trace so the log shows exactly what is sent.
    val jsonContent = Json.encodeToString(serializer, rawResult)

    NiaLog.t("Sending native response to managed layer for request id '$requestId' " +
            "with contents: $jsonContent")
    proxy.managedCallback.ReceiveNativeMessage(ManagedProxy.MessageModes.Response.toString(),
            requestName,
            requestId,
            jsonContent)
  }
}
