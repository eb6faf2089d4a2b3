/*
 * Sends log messages to NiaLog under the "IAP" channel at one of six levels. Each message is
 * passed as a lambda rather than a finished string.
 */
package com.sytenia.platform.iap.googleplay

import com.sytenia.platform.nativeutil.NiaLog
import com.sytenia.platform.nativeutil.NiaLogLevel

internal object IapLog {
    /**
     * Every helper below uses this channel name.
     */
    val channelName = "IAP"

    inline fun verbose(messageProvider: () -> String) = NiaLog.log(channelName, NiaLogLevel.VERBOSE, messageProvider)
    inline fun trace(messageProvider: () -> String) = NiaLog.log(channelName, NiaLogLevel.TRACE, messageProvider)
    inline fun info(messageProvider: () -> String) = NiaLog.log(channelName, NiaLogLevel.INFO, messageProvider)
    inline fun warning(messageProvider: () -> String) = NiaLog.log(channelName, NiaLogLevel.WARNING, messageProvider)
    inline fun error(messageProvider: () -> String) = NiaLog.log(channelName, NiaLogLevel.ERROR, messageProvider)
    inline fun fatal(messageProvider: () -> String) = NiaLog.log(channelName, NiaLogLevel.FATAL, messageProvider)
}
