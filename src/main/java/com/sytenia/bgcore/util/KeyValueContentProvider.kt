/*
 * Lets other components read and write named SharedPreferences files through content URIs shaped
 * as type/file/key. onCreate registers one URI pattern per value type plus a prefs pattern. update
 * either stores a typed value in the named file or, when the selection is "defaults", records an
 * in-memory fallback for a key. query returns the stored value, or that fallback, or a fixed
 * per-type fallback, as a one-cell cursor. delete removes one key or empties the whole file.
 */
package com.sytenia.bgcore.util

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import java.util.concurrent.ConcurrentHashMap

class KeyValueContentProvider : ContentProvider() {
  private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)

  private val prefsMap: ConcurrentHashMap<String, SharedPreferences> = ConcurrentHashMap()

  /**
   * Add content provider slugs to the URI matcher.
   */
  private fun addUriMatches() {
    // With no context, no pattern is registered, so every match returns NO_MATCH (-1).
    context?.let {
      val uriBuilder = ContentProviderUriBuilder(it)

      // Each pattern takes two segments after the type: the file name at index 1 and the key at
      // index 2, as in int/settings/volume.
      uriMatcher.addURI(uriBuilder.authority, "boolean/*/*", ContentType.BOOLEAN.value)
      uriMatcher.addURI(uriBuilder.authority, "int/*/*", ContentType.INT.value)
      uriMatcher.addURI(uriBuilder.authority, "long/*/*", ContentType.LONG.value)
      uriMatcher.addURI(uriBuilder.authority, "float/*/*", ContentType.FLOAT.value)
      uriMatcher.addURI(uriBuilder.authority, "string/*/*", ContentType.STRING.value)

      uriMatcher.addURI(uriBuilder.authority, "prefs/*/*", ContentType.PREFS.value)
    }
  }

  override fun onCreate(): Boolean {
    addUriMatches()
    return true
  }

  override fun getType(uri: Uri): String = TODO("unused")

  override fun insert(uri: Uri, values: ContentValues?): Uri? = TODO("unused")

  override fun update(
      uri: Uri,
      values: ContentValues?,
      selection: String?,
      selectionArgs: Array<out String>?
  ): Int {
    if (values != null) {
      val key = values.getAsString(KEY)

      // Defaults are keyed by key alone and ignore the file segment, so a default set for volume
      // applies to volume in every file.
      if (selection == "defaults") {
        when (uriMatcher.match(uri)) {
          ContentType.BOOLEAN.value -> setDefaultValue(key, values.getAsBoolean(VALUE))
          ContentType.INT.value -> setDefaultValue(key, values.getAsInteger(VALUE))
          ContentType.LONG.value -> setDefaultValue(key, values.getAsLong(VALUE))
          ContentType.FLOAT.value -> setDefaultValue(key, values.getAsFloat(VALUE))
          ContentType.STRING.value -> setDefaultValue(key, values.getAsString(VALUE))
        }
      } else {
        val name = uri.pathSegments[1]
        val preferences = getPrefs(name)
        val edit = preferences.edit()

        // A URI matching no value type, such as prefs/..., leaves the editor empty, so apply
        // writes nothing.
        when (uriMatcher.match(uri)) {
          ContentType.BOOLEAN.value -> edit.putBoolean(key, values.getAsBoolean(VALUE))
          ContentType.INT.value -> edit.putInt(key, values.getAsInteger(VALUE))
          ContentType.LONG.value -> edit.putLong(key, values.getAsLong(VALUE))
          ContentType.FLOAT.value -> edit.putFloat(key, values.getAsFloat(VALUE))
          ContentType.STRING.value -> edit.putString(key, values.getAsString(VALUE))
        }

        edit.apply()
      }
    }

    // Returns 0 whether or not anything was written.
    return 0
  }

  override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
    val name = uri.pathSegments[1]
    val prefs = getPrefs(name)

    // prefs/settings/x empties the whole settings file; any other URI removes only the key in
    // segment 2, whatever its type segment.
    if (uriMatcher.match(uri) == ContentType.PREFS.value) {
      prefs.edit().clear().apply()
    } else {
      val key = uri.pathSegments[2]
      prefs.edit().remove(key).apply()
    }

    return 0
  }

  private fun getPrefs(name: String): SharedPreferences {
    // One SharedPreferences object is kept per file name, so repeated calls for settings reuse the
    // first one loaded.
    return prefsMap.getOrPut(name) {
      context!!.getSharedPreferences(name, Context.MODE_PRIVATE).also {
        prefsMap[name] = it
      }
    }
  }

  private fun <T> preferenceToCursor(value: T): MatrixCursor {
    // The cursor has a single column named value and holds one row.
    val cursor = MatrixCursor(arrayOf(VALUE), 1)
    cursor.newRow().add(value)

    return cursor
  }

  override fun query(
      uri: Uri,
      projection: Array<out String>?,
      selection: String?,
      selectionArgs: Array<out String>?,
      sortOrder: String?
  ): Cursor? {
    val name = uri.pathSegments[1]
    val prefs = getPrefs(name)

    val key = uri.pathSegments[2]
    // The default is looked up by key alone, shared across all files.
    val defaultValue = if (defaultValues.containsKey(key)) defaultValues[key] else null

    var result: Cursor? = null

    // A stored value wins; otherwise the default is used only if its type matches, so a default
    // saved as Long for an int read falls back to -1. Unmatched URIs return null.
    when (uriMatcher.match(uri)) {
      ContentType.BOOLEAN.value ->
          prefs.getBoolean(key, defaultValue as? Boolean ?: false).let {
            // Read back with getInt, so a Boolean goes into the cursor as 1 or 0.
            result = preferenceToCursor(if (it) 1 else 0)
          }

      ContentType.INT.value ->
          prefs.getInt(key, defaultValue as? Int ?: -1).let { result = preferenceToCursor(it) }

      ContentType.LONG.value ->
          prefs.getLong(key, defaultValue as? Long ?: -1).let { result = preferenceToCursor(it) }

      ContentType.FLOAT.value ->
          prefs
              .getFloat(key, defaultValue as? Float ?: -1f)
              .let { result = preferenceToCursor(it) }

      ContentType.STRING.value ->
          prefs.getString(key, defaultValue as? String ?: "").let { result = preferenceToCursor(it) }
    }

    return result
  }

  companion object {
    /**
     * Kept only in memory and shared by every instance in the process.
     */
    private val defaultValues: MutableMap<String, Any> = mutableMapOf()

    const val KEY = "key"
    const val VALUE = "value"

    /**
     * A later call for the same key replaces the earlier default.
     */
    fun <T : Any> setDefaultValue(key: String, defaultValue: T) {
      defaultValues[key] = defaultValue
    }
  }
}
