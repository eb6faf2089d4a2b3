package com.sytenia.bgcore.util

import android.content.Context
import android.net.Uri
import com.sytenia.bgcore.util.ContentType.*

class ContentProviderUriBuilder(context: Context) {
  // This authority must match the declared content provider, or every resolver call here fails to
  // resolve.
  val authority: String = context.packageName + ".bgcore.util.KeyValueContentProvider"
  private val booleanUri: String = "content://" + authority + "/boolean/"
  private val intUri: String = "content://" + authority + "/int/"
  private val longUri: String = "content://" + authority + "/long/"
  private val floatUri: String = "content://" + authority + "/float/"
  private val stringUri: String = "content://" + authority + "/string/"
  private val prefsUri: String = "content://" + authority + "/prefs/"

  fun createQueryUri(prefsName: String, key: String, type: ContentType): Uri =
    when (type) {
      BOOLEAN -> Uri.parse(booleanUri + prefsName + "/" + key)
      INT -> Uri.parse(intUri + prefsName + "/" + key)
      LONG -> Uri.parse(longUri + prefsName + "/" + key)
      FLOAT -> Uri.parse(floatUri + prefsName + "/" + key)
      STRING -> Uri.parse(stringUri + prefsName + "/" + key)
      PREFS -> Uri.parse(prefsUri + prefsName + "/" + key)
    }
}
