package com.sytenia.bgcore.util

/**
 * The value types a [ContentProviderPreferences] store holds; the value is the URI match code.
 */
enum class ContentType(val value: Int) {
  /**
   * Values double as URI match codes, so they must stay distinct and unchanged.
   */
  BOOLEAN(0),
  INT(1),
  LONG(2),
  FLOAT(3),
  STRING(4),
  PREFS(5)
}
