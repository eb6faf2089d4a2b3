/*
 * Wraps the managed callback in one proxy and shares it with the clipboard and permission
 * handlers, so each registers its requests on the proxy that receiveMessage forwards into.
 * initialize must run once before messages arrive.
 */
package com.sytenia.platform.socialwebview

import android.app.Activity
import com.sytenia.platform.nativeutil.ManagedProxy
import com.sytenia.platform.nativeutil.NativeMessageReceiver
import com.sytenia.platform.nativeutil.NiaAssert

class AndroidSocialWebviewManager(
    managedCallback: NativeMessageReceiver,
    activity: Activity
) {
    private val managedProxy: ManagedProxy = ManagedProxy(managedCallback)
    private var hasInitialized: Boolean = false

    private var clipboardRequestManager: ClipboardRequestManager =
        ClipboardRequestManager(activity, managedProxy)
    private var permissionManager: PermissionManager = PermissionManager(activity, managedProxy)

    fun initialize() {
        // A second call fails this assert, because the flag is only set after the check.
        NiaAssert.that(!hasInitialized)
        hasInitialized = true

        clipboardRequestManager.initialize()
        permissionManager.initialize()
    }

    fun receiveMessage(
        messageModeStr: String,
        requestName: String,
        requestId: Int,
        jsonStr: String
    ) {
        managedProxy.receiveMessage(messageModeStr, requestName, requestId, jsonStr)
    }
}
