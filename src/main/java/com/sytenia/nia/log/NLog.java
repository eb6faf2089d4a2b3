/*
 * Routes log messages to native code, turning each call into a numeric level taken from a private
 * enum's ordinal. isDebugBuild returns a constant false, so callers' debug-only checks are
 * skipped.
 */
package com.sytenia.nia.log;

public final class NLog {
  /**
   * These ordinals are sent to native code, so reordering the constants changes the level native
   * code receives.
   */
  private enum LogLevel {
    OFF,
    FATAL,
    ERROR,
    WARNING,
    INFO,
    VERBOSE
  }

  public static boolean isDebugBuild() {
    return false;
  }

  public static void d(String tag, String message) {
    redirectLog(LogLevel.INFO.ordinal(), tag, message);
  }

  public static void e(String tag, String message) {
    redirectLog(LogLevel.ERROR.ordinal(), tag, message);
  }

  /**
   * The exception's toString goes out as a second ERROR message, so a null exception throws here.
   */
  public static void e(String tag, String message, Throwable exception) {
    redirectLog(LogLevel.ERROR.ordinal(), tag, message);
    redirectLog(LogLevel.ERROR.ordinal(), tag, exception.toString());
  }

  public static void i(String tag, String message) {
    redirectLog(LogLevel.INFO.ordinal(), tag, message);
  }

  public static void v(String tag, String message) {
    redirectLog(LogLevel.VERBOSE.ordinal(), tag, message);
  }

  public static void w(String tag, String message) {
    redirectLog(LogLevel.WARNING.ordinal(), tag, message);
  }

  public static void wtf(String tag, String message) {
    redirectLog(LogLevel.FATAL.ordinal(), tag, message);
  }

  private static native void nativeDispatchLogMessage(int level, String tag, String message);

  private static void redirectLog(int level, String tag, String message) {
    nativeDispatchLogMessage(level, tag, message);
  }
}
