package com.sytenia.platform.nativeutil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TwoWayRequestInvoker(private val proxy: ManagedProxy,
                           private val requestName: String,
                           private val coroutineScope: CoroutineScope,
                           private val requestHandler: suspend() -> Any) : (Int, String) -> Unit {

  override operator fun invoke(id: Int, jsonStr: String) {
    // Any json content is ignored, since the handler takes no arguments.
    if (jsonStr.isNotBlank()) {
      NiaLog.w("Received json content for request without arguments.  Request '$requestName'." +
              "  Json: $jsonStr")
    }

    /// Responder that will be invoked after the request is complete to dispatch
    /// the response back to the managed layer.
    val responseSender = TwoWayResponseSender(proxy, requestName, id)
    coroutineScope.launch { produceTwoWayResponse(requestHandler, responseSender) }
  }
}
