package com.sytenia.background.awareness

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.gms.location.GeofencingEvent

/**
 * Receives the geofence transitions registered by LocationManager.addGeofence and hands each to
 * the awareness worker.
 */
class AwarenessReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    val event = GeofencingEvent.fromIntent(intent)
    // fromIntent gives null when the intent carries no geofencing data. Such an intent is logged
    // and dropped.
    if (event == null) {
      Log.e("AwarenessReceiver", "Received intent without a geofencing event: $intent")
      return
    }
    AwarenessWorker.enqueueWork(context, AwarenessJobData(event))
  }
}
