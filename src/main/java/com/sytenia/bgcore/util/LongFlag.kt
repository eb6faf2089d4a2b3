package com.sytenia.bgcore.util

/**
 * An enum entry that stands for one bit of a [LongFlags] value.
 */
interface LongFlag {
  /**
   * value should have exactly one bit set. Example: multipleBitsSet(6) is true because 6 and 5 is
   * 4, while 4 and 3 is 0.
   */
  val value: Long
}

/**
 * True when more than one bit of [value] is set.
 */
fun multipleBitsSet(value: Long): Boolean = (value and (value - 1)) != 0L
