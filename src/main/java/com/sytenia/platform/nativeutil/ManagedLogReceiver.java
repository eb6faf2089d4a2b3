package com.sytenia.platform.nativeutil;

/**
 * Receives log messages as tag, level and message.
 */
public interface ManagedLogReceiver {
    /**
     * The log level arrives as a string, unlike NiaLogHandler's typed level.
     */
    void log(String tag, String logLevel, String message);
}
