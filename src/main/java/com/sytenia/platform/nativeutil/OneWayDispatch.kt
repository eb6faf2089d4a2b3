/*
 * Runs the one-way handler on the decoded arguments in the caller's coroutine and returns nothing.
 */
package com.sytenia.platform.nativeutil

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.dispatchOneWayRequest(
        requestArgs : Any?,
        requestHandler: suspend  (Any?) -> Unit) {

  requestHandler(requestArgs)

}
