/*
 * Entry point for the managed side. Both calls are posted to the action queue thread, so they run
 * one at a time there in the order they were made. start builds and initializes the webview
 * manager once, and messages that arrive before it are logged and dropped.
 */
package com.sytenia.platform.socialwebview

import android.app.Activity
import com.sytenia.platform.nativeutil.NativeMessageReceiver

class ManagedApi {
    private var socialWebviewManager: AndroidSocialWebviewManager? = null

    fun receiveMessage(
        messageModeStr: String,
        requestName: String,
        requestId: Int,
        jsonStr: String
    ) {
        ActionQueue.enqueue {
            // This check runs on the queue thread, so a start posted earlier has already finished.
            if (socialWebviewManager == null) {
                SocialWebviewLog.error("Received call to ManagedApi.receiveMessage before ManagedApi.start")
            } else {
                socialWebviewManager?.receiveMessage(messageModeStr, requestName, requestId, jsonStr)
            }
        }
    }

    fun start(managedCallback: NativeMessageReceiver, activity: Activity) {
        ActionQueue.enqueue {
            SocialWebviewLog.trace("ManagedApi.start")
            if (socialWebviewManager != null) {
                SocialWebviewLog.error("ManagedApi start is being called multiple times")
            } else {
                socialWebviewManager = AndroidSocialWebviewManager(managedCallback, activity)
                socialWebviewManager?.initialize()
            }
        }
    }
}
