/*
 * Lets a Kotlin property read and write a SharedPreferences entry, choosing the typed getter or
 * putter from the runtime type of the default or the new value. Only Boolean, Int, Long, Float and
 * String are handled; any other type throws IllegalArgumentException.
 */
package com.sytenia.bgcore.util

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property stored in these preferences under [key], or the property's name.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> SharedPreferences.delegate(
  default: T,
  key: String? = null
): ReadWriteProperty<Any, T> = object : ReadWriteProperty<Any, T> {
  override fun getValue(thisRef: Any, property: KProperty<*>): T {
    val name = key ?: property.name
    return when (default) {
      is Boolean -> getBoolean(name, default)
      is Int -> getInt(name, default)
      is Long -> getLong(name, default)
      is Float -> getFloat(name, default)
      is String -> getString(name, default)
      else -> throw IllegalArgumentException()
    } as T
  }

  override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
    val name = key ?: property.name
    with(edit()) {
      when (value) {
        is Boolean -> putBoolean(name, value)
        is Int -> putInt(name, value)
        is Long -> putLong(name, value)
        is Float -> putFloat(name, value)
        is String -> putString(name, value)
        else -> throw IllegalArgumentException()
      }
      // apply updates memory at once and writes to disk in the background, so the setter doesn't
      // block.
      apply()
    }
  }
}
