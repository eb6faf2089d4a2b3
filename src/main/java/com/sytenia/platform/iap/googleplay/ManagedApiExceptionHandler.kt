/*
 * Catches uncaught coroutine exceptions and logs each stack trace at error level on the IAP
 * channel, without rethrowing.
 */
package com.sytenia.platform.iap.googleplay

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/** [CoroutineExceptionHandler] used to catch all otherwise unhandled exceptions from coroutines. */
internal class ManagedApiExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * The coroutine context is ignored, so the log does not show which coroutine failed.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        IapLog.error { "[ManagedApi] Unhandled exception occurred! Details:\n${exception.stackTraceToString()}" }
    }
}
