/*
 * Resolves a value to its mapped enum constant, throwing IllegalArgumentException when unmapped.
 */
package com.sytenia.bgcore.util

open class EnumLookup<TEnum, TValue>(private val map: Map<TValue, TEnum>) {

  fun from(value: TValue): TEnum =
    map[value] ?: throw IllegalArgumentException("Could not construct enum with $value.")
}
