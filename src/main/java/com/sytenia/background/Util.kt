/*
 * Wraps PendingIntent.getBroadcast with request code 0, adding FLAG_MUTABLE on versions above Q
 * and no flags on older ones.
 */
package com.sytenia.background

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

fun GetPendingIntentBroadcastWithFlag(context: Context, intent: Intent): PendingIntent {
    val flagMutableCompatSdk31 = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) PendingIntent.FLAG_MUTABLE else 0
    return PendingIntent.getBroadcast(context, 0, intent, flagMutableCompatSdk31)
}
