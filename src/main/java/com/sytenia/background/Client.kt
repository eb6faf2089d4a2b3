package com.sytenia.background

import android.app.Activity
import android.content.Intent
import com.sytenia.background.configuration.ConfigurationUIFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Starts the native service bridge; called on every resume of the game's activity.
 */
fun initializeBackgroundService(activity: Activity) {
    // initServiceBridge waits on the main looper, so it can't run on the main thread.
    CoroutineScope(Dispatchers.Default).launch { initServiceBridge(activity) }
}

/**
 * Hands an activity or permission result to the configuration dialogs.
 */
fun handleActivityResult(requestCode: Int, data: Intent?) {
    // Every request code is passed on unfiltered, and data may be null.
    ConfigurationUIFactory.dialogResultCallback(requestCode, data)
}
