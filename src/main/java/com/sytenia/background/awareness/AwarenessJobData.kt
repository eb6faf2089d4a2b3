/*
 * Carries an awareness action and optional geofence details through WorkManager Data. It is built
 * from a bare action, from a GeofencingEvent (which fixes the action to
 * GEOFENCE_TRANSITION_ACTION), or from Data read back in the worker. toData writes only non-null
 * fields, so a missing key and a null field mean the same thing in both directions.
 */
package com.sytenia.background.awareness

import androidx.work.Data
import com.google.android.gms.location.GeofencingEvent

class AwarenessJobData(awarenessAction: String?) {

  companion object {
    const val ACTION_KEY = "ACTION"
    const val GEOFENCE_ERROR_CODE_KEY = "GEOFENCE_ERROR_CODE"
    const val GEOFENCE_TRANSITION_KEY = "GEOFENCE_TRANSITION"
    const val TRIGGER_LATITUDE_KEY = "TRIGGER_LATITUDE"
    const val TRIGGER_LONGITUDE_KEY = "TRIGGER_LONGITUDE"
    const val GEOFENCE_IDS_KEY = "GEOFENCE_IDS"
  }

  /**
   * A null action, including Data without an ACTION entry, throws here and the object is never
   * built.
   */
  val awarenessAction: String =
    awarenessAction ?: throw NullPointerException("Action must not be null")
  var geofenceErrorCode: Int? = null
  var geofenceTransition: Int? = null
  var triggerLatitude: Double? = null
  var triggerLongitude: Double? = null
  var geofenceIds: ArrayList<String>? = null

  constructor(geofencingEvent: GeofencingEvent) : this(AwarenessConstants.GEOFENCE_TRANSITION_ACTION) {
    if (geofencingEvent.hasError()) {
      geofenceErrorCode = geofencingEvent.errorCode
    }
    // Copied even when the event reports an error.
    geofenceTransition = geofencingEvent.geofenceTransition

    if (geofencingEvent.triggeringLocation != null) {
      triggerLatitude = geofencingEvent.triggeringLocation!!.latitude
      triggerLongitude = geofencingEvent.triggeringLocation!!.longitude
    }

    // geofenceIds stays null, not empty, when no geofence triggered (an error event has no list);
    // toData then omits the key.
    if (geofencingEvent.triggeringGeofences.isNullOrEmpty()) {
      return
    }

    // Sized to the triggering list, so each requestId is appended without resizing.
    geofenceIds = ArrayList(geofencingEvent.triggeringGeofences.size)
    for (geofence in geofencingEvent.triggeringGeofences) {
      geofenceIds!!.add(geofence.requestId)
    }
  }

  constructor(data: Data) : this(data.getString(ACTION_KEY)) {
    val keys = data.keyValueMap.keys

    // The key check keeps an absent value null; getInt alone would return 0 and read as a real
    // code.
    if (keys.contains(GEOFENCE_ERROR_CODE_KEY)) {
      geofenceErrorCode = data.getInt(GEOFENCE_ERROR_CODE_KEY, 0)
    }

    if (keys.contains(GEOFENCE_TRANSITION_KEY)) {
      geofenceTransition = data.getInt(GEOFENCE_TRANSITION_KEY, 0)
    }

    if (keys.contains(TRIGGER_LATITUDE_KEY)) {
      triggerLatitude = data.getDouble(TRIGGER_LATITUDE_KEY, 0.0)
    }

    if (keys.contains(TRIGGER_LONGITUDE_KEY)) {
      triggerLongitude = data.getDouble(TRIGGER_LONGITUDE_KEY, 0.0)
    }

    // getStringArray gives null for a missing key, leaving geofenceIds null to match toData.
    data.getStringArray(GEOFENCE_IDS_KEY)?.let {
      geofenceIds = ArrayList(it.size)
      geofenceIds!!.addAll(it)
    }
  }

  fun toData(): Data {
    val builder = Data.Builder().putString(ACTION_KEY, awarenessAction)

    if (geofenceErrorCode != null) {
      builder.putInt(GEOFENCE_ERROR_CODE_KEY, geofenceErrorCode!!)
    }

    if (geofenceTransition != null) {
      builder.putInt(GEOFENCE_TRANSITION_KEY, geofenceTransition!!)
    }

    if (triggerLatitude != null) {
      builder.putDouble(TRIGGER_LATITUDE_KEY, triggerLatitude!!)
    }

    if (triggerLongitude != null) {
      builder.putDouble(TRIGGER_LONGITUDE_KEY, triggerLongitude!!)
    }

    if (geofenceIds != null) {
      // For example, ids ["a", "b"] become a two-element array stored under GEOFENCE_IDS.
      val array = geofenceIds!!.toTypedArray()
      builder.putStringArray(GEOFENCE_IDS_KEY, array)
    }
    return builder.build()
  }

}
