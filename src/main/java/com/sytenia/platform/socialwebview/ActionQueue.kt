package com.sytenia.platform.socialwebview

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

/**
 * Queues actions to our own private {@code HandlerThread}.
 */
object ActionQueue {
    /**
     * All actions enqueued here run one at a time on this single named thread, in the order they
     * were posted.
     */
    private val handlerThread: HandlerThread = HandlerThread("com.sytenia.platform.socialwebview")
    private val handler: Handler
    private val mainHandler: Handler

    init {
        // Need to start HandlerThread before constructing a Handler for it.
        handlerThread.start()
        // Logs any exception that escapes an action; the thread itself still ends once the handler
        // returns.
        handlerThread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, throwable ->
            SocialWebviewLog.error("Uncaught exception on action queue thread: $throwable")
        }
        handler = Handler(handlerThread.looper)
        mainHandler = Handler(Looper.getMainLooper())
    }

    fun enqueue(toRun: () -> Unit) {
        handler.post{toRun()}
    }
}
