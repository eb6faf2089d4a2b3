package com.sytenia.platform.iap.samsung

import com.sytenia.platform.nativeutil.NiaLog

/** A logging class for in app purchases. */
object IapLog {
  /**
   * All IAP log lines share this channel name.
   */
  val channelName = "IAP"

  /**
   * Each method is inline and takes a lambda, so the message string is only built if NiaLog calls
   * the provider.
   */
  inline fun error(messageProvider: () -> String) {
    NiaLog.error(channelName, messageProvider)
  }

  inline fun fatal(messageProvider: () -> String) {
    NiaLog.fatal(channelName, messageProvider)
  }

  inline fun info(messageProvider: () -> String) {
    NiaLog.info(channelName, messageProvider)
  }

  inline fun trace(messageProvider: () -> String) {
    NiaLog.trace(channelName, messageProvider)
  }

  inline fun verbose(messageProvider: () -> String) {
    NiaLog.verbose(channelName, messageProvider)
  }

  inline fun warning(messageProvider: () -> String) {
    NiaLog.warning(channelName, messageProvider)
  }
}
