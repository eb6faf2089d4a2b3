/*
 * Reads and writes typed key-value preferences through a content provider, addressing each entry
 * by a URI built from the set name, the key and a type segment. The type comes from the runtime
 * class of the value or default, so only Boolean, Int, Long, Float and String are accepted, and
 * anything else throws IllegalArgumentException. Each read first sends the caller's default to the
 * provider as an update, then queries the same URI.
 */
package com.sytenia.bgcore.util

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.sytenia.bgcore.util.ContentType.*

class ContentProviderPreferences(
  private val context: Context,
  private val preferencesName: String
) {

  private val uriBuilder = ContentProviderUriBuilder(context)

  private fun <T> mapToContentType(value: T): ContentType =
    when (value) {
      is Boolean -> BOOLEAN
      is Int -> INT
      is Long -> LONG
      is Float -> FLOAT
      is String -> STRING
      else -> throw IllegalArgumentException()
    }

  // The update carries the selection "defaults", while putValue sends the same shape of
  // ContentValues with a null selection, so this string is what tells the two calls apart.
  private fun <T> setDefaultValueForKey(
    uri: Uri,
    key: String,
    defaultValue: T,
    contentType: ContentType
  ) {
    ContentValues().apply {
      put(KeyValueContentProvider.KEY, key)

      when (contentType) {
        BOOLEAN -> put(KeyValueContentProvider.VALUE, defaultValue as Boolean)
        INT -> put(KeyValueContentProvider.VALUE, defaultValue as Int)
        LONG -> put(KeyValueContentProvider.VALUE, defaultValue as Long)
        FLOAT -> put(KeyValueContentProvider.VALUE, defaultValue as Float)
        STRING -> put(KeyValueContentProvider.VALUE, defaultValue as String)
        else -> throw IllegalArgumentException()
      }
    }.run {
      context.contentResolver.update(uri, this, "defaults", null)
    }
  }

  fun clearPreferences() {
    val query = uriBuilder.createQueryUri(preferencesName, "prefs", PREFS)
    context.contentResolver.delete(query, null, null)
  }

  fun <T : Any> getValue(key: String, defaultValue: T): T {
    val contentType: ContentType = mapToContentType(defaultValue)
    val query: Uri = uriBuilder.createQueryUri(preferencesName, key, contentType)
    setDefaultValueForKey(query, key, defaultValue, contentType)

    val cursor: Cursor? = context.contentResolver.query(query, null, null, null, null, null)

    // A null cursor or an empty result falls back to the caller's default: getValue("n", 5)
    // returns 5 when the provider yields no row.
    if (cursor != null && cursor.moveToFirst()) {
      val columnIndex = cursor.getColumnIndexOrThrow(KeyValueContentProvider.VALUE)

      val result =
        when (contentType) {
          // Booleans are read from an integer column, so only 1 reads as true and every other
          // value reads as false.
          BOOLEAN -> cursor.getInt(columnIndex) == 1
          INT -> cursor.getInt(columnIndex)
          LONG -> cursor.getLong(columnIndex)
          FLOAT -> cursor.getFloat(columnIndex)
          STRING -> cursor.getString(columnIndex)
          else -> throw IllegalArgumentException()
        }

      cursor.close()

      // This unchecked cast holds because the column was read with the type inferred from
      // defaultValue, which is T.
      return result as T
    }
    cursor?.close()
    return defaultValue
  }

  fun <T : Any> putValue(key: String, value: T): ContentProviderPreferences {
    val contentType: ContentType = mapToContentType(value)
    val query: Uri = uriBuilder.createQueryUri(preferencesName, key, contentType)
    ContentValues().apply {
      put(KeyValueContentProvider.KEY, key)

      when (contentType) {
        BOOLEAN -> put(KeyValueContentProvider.VALUE, value as Boolean)
        INT -> put(KeyValueContentProvider.VALUE, value as Int)
        LONG -> put(KeyValueContentProvider.VALUE, value as Long)
        FLOAT -> put(KeyValueContentProvider.VALUE, value as Float)
        STRING -> put(KeyValueContentProvider.VALUE, value as String)
        else -> throw IllegalArgumentException()
      }
    }.run {
      context.contentResolver.update(query, this, null, null)
    }

    return this
  }

  fun removePreference(key: String) {
    val query = uriBuilder.createQueryUri(preferencesName, key, INT)
    context.contentResolver.delete(query, null, null)
  }
}
