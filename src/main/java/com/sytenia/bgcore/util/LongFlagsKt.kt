@file:JvmName("LongFlagsKt")

package com.sytenia.bgcore.util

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
