/*
 * Checks conditions and reports the ones that fail. With debug flags on, a failure throws
 * NiaAssertException; otherwise it goes to NiaLog.fatal and execution continues. That means any
 * code after a failed check still runs in non-debug builds.
 */
package com.sytenia.platform.nativeutil

public object NiaAssert {
  private const val DefaultMessage = "Unknown Error"

  /**
   * Returns the condition, so a caller can drop a call whose assert failed.
   */
  public fun that(condition: Boolean, messageProvider: () -> String): Boolean {
    if (!condition) {
      fail(messageProvider.invoke())
    }
    return condition
  }

  public fun that(condition: Boolean, message: String) = that(condition) { message }

  /**
   * Unlike the other overloads, this one returns nothing, so a caller cannot branch on whether the
   * check passed.
   */
  public fun that(condition: Boolean) {
    if (!condition) {
      fail(DefaultMessage)
    }
  }

  public fun fail(message: String) {
    if (DebugFlags.isEnabled()) {
      throw NiaAssertException(message)
    } else {
      NiaLog.fatal {"Assert hit!\n" + message + "\nSwitch to the debug versions of the niantic platform libraries for more information on this error"}
    }
  }
}
