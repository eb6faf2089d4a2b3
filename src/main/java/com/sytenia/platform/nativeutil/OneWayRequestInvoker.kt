/*
 * Decodes a request's json arguments and launches the one-way handler on them in the given scope;
 * the id is ignored and no reply is sent.
 */
package com.sytenia.platform.nativeutil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

class OneWayRequestInvoker(private val proxy: ManagedProxy,
                           private val coroutineScope: CoroutineScope,
                           private val requestHandler: suspend(Any?) -> Unit) : (Int, String) -> Unit {

  override operator fun invoke(id : Int, jsonStr: String) {
    val requestArgs = try {
      val serializer = serializer<Any?>()
      Json.decodeFromString(serializer, jsonStr)
    } catch (ex: Exception) {
      NiaLog.e("Failed to decode given json.  " +
              "Details: $ex" +
              "\nGiven json:\n$jsonStr")
      null
    }

    // A decode failure or a literal json null both give null here, so the handler is not launched.
    requestArgs?.let { args ->
      coroutineScope.launch { dispatchOneWayRequest(args, requestHandler) }
    }
  }
}
