/*
 * Copies text from the managed side onto the system clipboard. initialize registers a one-way
 * handler under COPY_TO_CLIPBOARD, and each such request arrives as a CopyToClipboardRequest.
 * handleCopyToClipboardRequest then wraps the text as plain ClipData and sets it as the primary
 * clip.
 */
package com.sytenia.platform.socialwebview

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.sytenia.platform.nativeutil.ManagedProxy
import kotlinx.serialization.Serializable

class ClipboardRequestManager(private val activity: Activity, private val managedProxy: ManagedProxy) {

    /**
     * The property name ContentToCopy is the serialized key, so it must match the incoming JSON
     * field.
     */
    @Serializable
    class CopyToClipboardRequest(
        val ContentToCopy: String
    )

    /**
     * This is only the clip's label; the copied text is the request content.
     */
    private val simpleTextTypeName = "simple text"

    /**
     * Initializes the state of this request handler. Should only be called once.
     */
    fun initialize() {
        // One-way handler under the name COPY_TO_CLIPBOARD, so this request gets no reply.
        managedProxy
            .registerOneWayNativeRequestHandler<CopyToClipboardRequest>(SocialWebviewRequestTypes.COPY_TO_CLIPBOARD) { request ->
                handleCopyToClipboardRequest(request)
            }
    }

    fun handleCopyToClipboardRequest(request: CopyToClipboardRequest) {
        SocialWebviewLog.verbose("Received request to copy" + request.ContentToCopy)
        val clip: ClipData =
            ClipData.newPlainText(simpleTextTypeName, request.ContentToCopy)
        val clipboard: ClipboardManager =
            activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Replaces whatever primary clip was there before.
        clipboard.setPrimaryClip(clip)
    }
}
