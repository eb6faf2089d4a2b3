package com.sytenia.platform.socialwebview

import com.sytenia.platform.nativeutil.NiaLog
import com.sytenia.platform.nativeutil.NiaLogLevel

/**
 * Routes the social web view's log lines to its own channel.
 */
internal object SocialWebviewLog {
    /**
     * Trace lines show only when this channel's maximum is TRACE. Verbose lines need VERBOSE or
     * TRACE.
     */
    val channelName = "SocialWebview"

    fun error(message: String) = NiaLog.log(channelName, NiaLogLevel.ERROR) { message }
    fun trace(message: String) = NiaLog.log(channelName, NiaLogLevel.TRACE) { message }
    fun verbose(message: String) = NiaLog.log(channelName, NiaLogLevel.VERBOSE) { message }
}
