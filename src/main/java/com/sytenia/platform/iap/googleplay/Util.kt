/*
 * Times a block in wall-clock milliseconds, returning its result with the elapsed time.
 */
package com.sytenia.platform.iap.googleplay

internal inline fun <T> measureTimeMillisPair(function: () -> T): Pair<T, Long> {
    val start = System.currentTimeMillis()
    val result = function()
    val end = System.currentTimeMillis()
    return Pair(result, end - start)
}
