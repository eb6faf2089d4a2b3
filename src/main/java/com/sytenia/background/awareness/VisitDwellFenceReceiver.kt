package com.sytenia.background.awareness

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

/**
 * Receives the visit dwell fence that VisitActivityReceiver adds: dwelling there is a visit.
 */
class VisitDwellFenceReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    Log.i("VisitDwellFenceReceiver", "Dwelled in visit fence")
    // The intent isn't read. Each delivery counts as one visit and is queued as VISIT_ACTION.
    AwarenessWorker.enqueueWork(context, AwarenessConstants.VISIT_ACTION)
  }
}
