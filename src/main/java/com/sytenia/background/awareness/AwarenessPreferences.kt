package com.sytenia.background.awareness

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.sytenia.bgcore.util.delegate
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/** SharedPreferences for storing Awareness related state. */
internal class AwarenessPreferences(context: Context) {
  private val TAG = "AwarenessPreferences"

  val prefs: SharedPreferences =
    context.getSharedPreferences("com.sytenia.background.awareness", Context.MODE_PRIVATE)

  fun reset() {
    // commit() writes synchronously, so the cleared state is on disk before reset returns; the
    // lint warning preferring apply() is suppressed for that.
    @SuppressLint("ApplySharedPref") prefs.edit().clear().commit()
  }

  /** Visits. */
  // The timestamp of the most recent visit as observed by the app.
  var lastVisitTimeMs by prefs.delegate(0L)

  // The time at which the dwell fence was last created.
  var lastDwellFenceCreatedMs by prefs.delegate(0L)

  // The minimum time that needs to have elapsed between visit signals, in order for this signal
  // to count as a new visit.
  var minTimeBetweenVisitsMs by prefs.delegate(10 * 60 * 1000L) // 10 min.

  // The radius of the visit dwell fence, in meters.
  var visitDwellRadiusMeters by prefs.delegate(40f)

  // The amount of time spent within the dwell radius for a visit.
  var visitDwellTimeMs by prefs.delegate(3 * 60 * 1000L) // 3 min

  var playgroundBuild by prefs.delegate(false)

  var visitDwellExpirationTimeMs by prefs.delegate(10 * 60 * 1000L) // 10 min

  /** Activity. */

  companion object {
    val RECENT_ACTIVITY_KEY = "recentActivity"
  }
  var recentActivity: Map<Int, Int>?
    get() {
      val string = prefs.getString(RECENT_ACTIVITY_KEY, "")
      // An empty string, the read default, means no map was saved, so null is returned without
      // decoding.
      if (string != null && string.isEmpty()) {
        return null
      }
      // The stored value is a Java-serialized map, Base64-encoded with default flags, as written
      // by the setter below.
      val bais = ByteArrayInputStream(Base64.decode(string, 0))
      val ois = ObjectInputStream(bais)
      @Suppress("UNCHECKED_CAST")
      return ois.readObject() as Map<Int, Int>?
    }
    set(value) {
      if (value == null) {
        prefs.edit().putString(RECENT_ACTIVITY_KEY, "").apply()
      }
      val baos = ByteArrayOutputStream()
      val oos = ObjectOutputStream(baos)
      oos.writeObject(value)
      // apply() persists in the background; later reads through prefs see the new value at once.
      prefs.edit().putString(RECENT_ACTIVITY_KEY, Base64.encodeToString(baos.toByteArray(), 0))
        .apply()
    }
}
