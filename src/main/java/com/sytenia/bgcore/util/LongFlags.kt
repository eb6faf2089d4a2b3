package com.sytenia.bgcore.util

/**
 * General class for storing and performing bitwise operations on a simple, thread-unsafe [Long].
 */
class LongFlags<T>(var value: Long = 0L) where T : Enum<T>, T : LongFlag {
  /**
   * Inside this extension, value is the flag's own value, so a flag of zero or, per
   * multipleBitsSet, with more than one bit is rejected before any change.
   */
  private inline fun <TReturn> T.checkValidFlag(classLevelFunction: () -> TReturn): TReturn {
    if (multipleBitsSet(value) || value == 0L) {
      throw IllegalArgumentException()
    }

    return classLevelFunction()
  }

  /**
   * Checks whether this object has this flag set.
   */
  fun has(flag: T): Boolean = (value and flag.value) != 0L

  /**
   * Modifies the flag and sets it according to [on].
   */
  fun modify(flag: T, on: Boolean) = flag.checkValidFlag { if (on) set(flag) else unset(flag) }

  /**
   * Unsets the given flag, using flag.value as a mask on the value.
   */
  fun unset(flag: T) = flag.checkValidFlag { value = value and flag.value.inv() }

  /**
   * Sets the given flag, using flag.value as a mask on the value.
   */
  fun set(flag: T) = flag.checkValidFlag { value = value or flag.value }

  /**
   * Both "or" forms return a new LongFlags and leave this one unchanged, and neither checks that
   * the flag is a single bit.
   */
  infix fun or(otherLongFlags: LongFlags<T>): LongFlags<T> {
    return LongFlags(value or otherLongFlags.value)
  }

  infix fun or(flag: T): LongFlags<T> = LongFlags(value or flag.value)
}

/**
 * Given a LongFlags set of flags, returns an Array of all the `T` type [LongFlag]s that are set.
 */
inline fun <reified T> LongFlags<T>.flags(): Array<T> where T : Enum<T>, T : LongFlag =
    enumValues<T>()
        .filter { flag -> has(flag) }
        .toTypedArray()

/**
 * Convenient way to make a [LongFlags] of the same [LongFlag] building from a [LongFlag] using [or].
 */
infix fun <T> LongFlag.or(other: T): LongFlags<T> where T : Enum<T>, T : LongFlag =
    LongFlags(value or other.value)
