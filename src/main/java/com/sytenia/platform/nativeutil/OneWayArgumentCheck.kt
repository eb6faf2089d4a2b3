/*
 * Adapts a no-argument handler to the (id, json) request signature and ignores the id.
 */
package com.sytenia.platform.nativeutil

class OneWayArgumentCheck(
        private val requestName: String,
        private val requestHandler: () -> Unit) : (Int, String) -> Unit {

  @Suppress("UNUSED_PARAMETER")
  override operator fun invoke(id: Int, jsonStr: String) {
    if (jsonStr.isNotBlank()) {
      NiaLog.w("Received json content for request without arguments.  Request '$requestName'." +
              "  Json: $jsonStr")
    }

    // The handler still runs after unexpected json has been logged.
    requestHandler()
  }
}
