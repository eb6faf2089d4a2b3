/*
 * Wraps a ContentProviderPreferences store named after the package plus ".sensor". Each property
 * reads and writes through prefs.delegate, whose argument fixes the property's type, and reset
 * clears the store.
 */
package com.sytenia.background.sensor

import android.content.Context
import com.sytenia.bgcore.util.ContentProviderPreferences
import com.sytenia.bgcore.util.delegate

class SensorPreferences(context: Context) {
  private val prefs = ContentProviderPreferences(context, context.packageName + ".sensor")

  fun reset() = prefs.clearPreferences()

  var lastQuery by prefs.delegate(0L)
  var wakeCount by prefs.delegate(0)
  var totalSteps by prefs.delegate(0)
  var playgroundBuild by prefs.delegate(false)
  var isScheduled by prefs.delegate(false)
  var sensorSamples by prefs.delegate("")
}
