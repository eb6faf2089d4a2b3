/*
 * Wraps a suspending handler as a plain no-argument function that starts it in the given scope.
 */
package com.sytenia.platform.nativeutil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OneWayLaunchAction(private val coroutineScope: CoroutineScope,
                         private val requestHandler: suspend () -> Unit) : () -> Unit {

  override operator fun invoke() {
    // Returns at once, so errors surface through the scope and not to the caller.
    coroutineScope.launch { requestHandler() }
  }
}
