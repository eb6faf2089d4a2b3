/*
 * Runs a block once and pairs its result with the elapsed wall-clock time in milliseconds.
 */
package com.sytenia.platform.iap.samsung

inline fun <T> measureTimeMillisPair(function: () -> T): Pair<T, Long> {
  val start: Long = System.currentTimeMillis()
  val res: T = function.invoke()
  val end: Long = System.currentTimeMillis()
  return Pair(res, end - start)
}
