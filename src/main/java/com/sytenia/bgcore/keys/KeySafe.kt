/*
 * Stores one byte-array token encrypted, as text in a content-provider-backed preference set named
 * after the package. Writing encrypts the bytes, Base64-encodes each returned part and joins the
 * parts with ';'. Reading splits, decodes and decrypts them, and writing null removes the entry.
 */
package com.sytenia.bgcore.keys

import android.content.Context
import android.os.Build
import android.util.Base64
import android.util.Log
import com.sytenia.bgcore.encryption.Api18Encrypter
import com.sytenia.bgcore.encryption.Api23Encrypter
import com.sytenia.bgcore.encryption.ByteArrayEncrypter
import com.sytenia.bgcore.util.ContentProviderPreferences
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

class KeySafe(context: Context) {
  companion object {
    private const val TAG = "KeySafe"
    private const val BG_TOKEN = "bg_token"
  }

  private val prefs: ContentProviderPreferences =
    ContentProviderPreferences(context, context.packageName + ".bgcore")
  /**
   * Chosen once per instance from the running SDK level: Api23Encrypter from Android M on,
   * otherwise Api18Encrypter, which needs the context.
   */
  private val encrypter: ByteArrayEncrypter =
    when {
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> Api23Encrypter()
      else -> Api18Encrypter(context)
    }

  var backgroundToken: ByteArray?
    get() = synchronized(this) {
      val token: String = prefs.getValue(BG_TOKEN, "")
      Log.d(TAG, "Retrieved background token ${if (token.isEmpty()) "<EMPTY>" else token}")
      // An empty string is the default passed in above, so it means no token is stored and null is
      // returned.
      if (token.isNotEmpty()) {
        // The stored text must hold at least two ';'-separated parts, and the first two go to
        // decrypt in the order encrypt produced them.
        val tokenParts = token.split(";").map { Base64.decode(it, Base64.NO_WRAP) }
        return encrypter.decrypt(tokenParts[0], tokenParts[1])
      }
      return null
    }

    @Throws(
      InvalidKeyException::class,
      NoSuchAlgorithmException::class,
      BadPaddingException::class,
      IllegalBlockSizeException::class,
      NoSuchPaddingException::class
    )
    set(token) = synchronized(this) {
      if (token != null) {
        val encryptedAndIV = encrypter.encrypt(token)
        // Each encrypted part is stored Base64 encoded, separated by ';'
        val base64String =
          encryptedAndIV.toList().map { Base64.encodeToString(it, Base64.NO_WRAP) }.joinToString(";")
        Log.d(TAG, "Saving background token ${base64String.length} bytes")
        prefs.putValue(BG_TOKEN, base64String)
      } else {
        Log.i(TAG, "Deleting saved background token.")
        prefs.removePreference(BG_TOKEN)
      }
    }
}
