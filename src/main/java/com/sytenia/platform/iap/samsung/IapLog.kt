/*
 * Sends in-app purchase log messages to NiaLog, tagged with the fixed channel name. Each severity
 * has an inline form that passes a message provider to NiaLog unevaluated, and there are string
 * forms for verbose and error that build nothing lazily.
 */
package com.sytenia.platform.iap.samsung

import com.sytenia.platform.nativeutil.NiaLog
import com.sytenia.platform.nativeutil.NiaLogLevel

/** A logging class for in app purchases. */
object IapLog {
  val channelName = "IAP"

  inline fun error(messageProvider: () -> String) {
    NiaLog.log(channelName, NiaLogLevel.ERROR, messageProvider)
  }

  inline fun fatal(messageProvider: () -> String) {
    NiaLog.log(channelName, NiaLogLevel.FATAL, messageProvider)
  }

  inline fun info(messageProvider: () -> String) {
    NiaLog.log(channelName, NiaLogLevel.INFO, messageProvider)
  }

  inline fun trace(messageProvider: () -> String) {
    NiaLog.log(channelName, NiaLogLevel.TRACE, messageProvider)
  }

  inline fun verbose(messageProvider: () -> String) {
    NiaLog.log(channelName, NiaLogLevel.VERBOSE, messageProvider)
  }

  inline fun warning(messageProvider: () -> String) {
    NiaLog.log(channelName, NiaLogLevel.WARNING, messageProvider)
  }

  /**
   * Wraps the ready-made message in a lambda to fit NiaLog's provider-based call; the string
   * helpers below all route through here, with v and verbose, and e and error, behaving
   * identically.
   */
  fun log(level: NiaLogLevel, message: String) = NiaLog.log(channelName, level) { message }
  fun v(message: String) = log(NiaLogLevel.VERBOSE, message)
  fun e(message: String) = log(NiaLogLevel.ERROR, message)
  fun verbose(message: String) = log(NiaLogLevel.VERBOSE, message)
  fun error(message: String) = log(NiaLogLevel.ERROR, message)
}
