/*
 * Encodes a result as json and passes it to the managed callback as a Response message with the
 * stored name and id, in the same steps as the single-reply sender.
 */
package com.sytenia.platform.nativeutil

import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

class TwoWayStreamResponseSender(private val proxy: ManagedProxy,
                                 private val requestName: String,
                                 private val requestId: Int) : (Any) -> Unit {

  override operator fun invoke(rawResult: Any) {
    val serializer = serializer<Any>()
    val jsonContent = Json.encodeToString(serializer, rawResult)

    NiaLog.t("Sending native response to managed layer for request id '$requestId' " +
            "with contents: $jsonContent")
    // The mode here is also Response, so the managed side gets the same mode as for a single
    // reply.
    proxy.managedCallback.ReceiveNativeMessage(ManagedProxy.MessageModes.Response.toString(),
            requestName,
            requestId,
            jsonContent)
  }
}
