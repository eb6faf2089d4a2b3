package com.sytenia.bgcore.util

/**
 * Companion base for a class with one instance, made on first use from the first argument given.
 */
open class SingletonHolder<out T, in A>(private val creator: (A) -> T) {
  @Volatile
  private var instance: T? = null

  open fun getInstance(parameter: A): T =
    instance ?: synchronized(this) {
      // Checked again under the lock so racing callers create only one instance. Arguments to
      // later calls are ignored.
      instance ?: creator(parameter).also { instance = it }
    }
}
