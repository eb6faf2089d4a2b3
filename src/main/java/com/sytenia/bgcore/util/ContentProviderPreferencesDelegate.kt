/*
 * Builds property delegates over ContentProviderPreferences, so a property reads with getValue and
 * writes with putValue. The key is the explicit key if one is given, or else the property's name.
 * Access locks on the preferences object, so every delegate sharing one instance runs one at a
 * time, and genericDelegate does the same with a caller-supplied lock and functions.
 */
package com.sytenia.bgcore.util

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

fun <T : Any> ContentProviderPreferences.delegate(
  default: T,
  key: String? = null
): ReadWriteProperty<Any, T> = object : ReadWriteProperty<Any, T> {
  override fun getValue(thisRef: Any, property: KProperty<*>): T = synchronized(this@delegate) {
    val name = key ?: property.name
    this@delegate.getValue<T>(name, default)
  }

  override fun setValue(thisRef: Any, property: KProperty<*>, value: T): Unit =
      synchronized(this@delegate) {
        val name = key ?: property.name
        this@delegate.putValue(name, value)
      }
}

private fun <T> genericDelegate(
  lock: Any,
  key: String? = null,
  default: T,
  getter: (String, T) -> T,
  setter: (String, T) -> ContentProviderPreferences
): ReadWriteProperty<Any, T> = object : ReadWriteProperty<Any, T> {
  override fun getValue(thisRef: Any, property: KProperty<*>): T = synchronized(lock) {
    getter(key ?: property.name, default)
  }

  override fun setValue(thisRef: Any, property: KProperty<*>, value: T): Unit =
      synchronized(lock) {
        setter(key ?: property.name, value)
      }
}
