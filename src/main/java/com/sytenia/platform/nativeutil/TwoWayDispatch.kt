package com.sytenia.platform.nativeutil

import kotlinx.coroutines.CoroutineScope

/**
 * Runs the request handler and hands its result to the response provider.
 */
internal suspend fun CoroutineScope.produceTwoWayResponse(requestHandler: suspend () -> Any,
                                                          responseProvider: (Any) -> Unit) {

  // The response is sent only after the handler returns; if it throws, no response is sent.
  val response = requestHandler()
  responseProvider(response)
}
