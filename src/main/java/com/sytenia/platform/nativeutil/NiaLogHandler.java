/*
 * Callback that accepts one log entry: tag, NiaLogLevel and message.
 */
package com.sytenia.platform.nativeutil;

public interface NiaLogHandler {
    void log(String tag, NiaLogLevel level, String message);
}
