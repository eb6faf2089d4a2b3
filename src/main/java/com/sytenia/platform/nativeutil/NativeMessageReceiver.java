package com.sytenia.platform.nativeutil;

/**
 * A simple channel for messages between native code and Java. Communicate by providing
 * a target, message and message type.
 */
public interface NativeMessageReceiver {
    /**
     * Routes a message to a named target and method; messageType tells the receiver how to read
     * message.
     */
    void ReceiveNativeMessage(
        String gameObjectName, String methodName, int messageType, String message);
}
