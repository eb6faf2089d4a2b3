/*
 * Bridges NiaLog to a managed receiver. start installs a NiaLogHandler that forwards each message
 * with its level turned into a string, and the setters take level names as strings.
 */
package com.sytenia.platform.nativeutil

public class NiaLogManagedApi {

  var managedCallback: ManagedLogReceiver? = null;


  /**
   * Uses an exact, case-sensitive match on enum names. Anything else returns null, which both
   * setters ignore silently.
   */
  private fun tryConvertLogLevel(logLevel: String) : NiaLogLevel? {
    var foundLogLevel : NiaLogLevel? = null;
    for(possibleLogLevel in NiaLogLevel.values()) {
      if(possibleLogLevel.name.equals(logLevel)) {
        foundLogLevel = possibleLogLevel;
        break;
      }
    }

    return foundLogLevel;
  }

  public fun setDefaultMaxLogLevel(levelStr: String) {
    val adjustedLogLevel = tryConvertLogLevel(levelStr);
    if(adjustedLogLevel != null) {
      NiaLog.setDefaultMaxLogLevel(adjustedLogLevel);
    }
  }

  public fun setChannelMaxLogLevel(channel: String, levelStr: String) {
    val adjustedLogLevel = tryConvertLogLevel(levelStr);
    if(adjustedLogLevel != null) {
      NiaLog.setChannelMaxLogLevel(channel, adjustedLogLevel);
    }
  }

  public fun start(managedCallback: ManagedLogReceiver) {
    if(hasStarted) {
      if(DebugFlags.isEnabled()) {
        throw NiaAssertException("NiaLogManagedApi.start called multiple times!");
      }
      return;
    }

    hasStarted = true;

    this.managedCallback = managedCallback;
    NiaLog.setLogHandler(object: NiaLogHandler {
      override fun log(channel: String, level: NiaLogLevel, message: String) {
        managedCallback.log(channel, level.toString(), message)
      }
    })
  }

  companion object {
    /**
     * Kept in the companion, so the start-once guard spans all instances: after the first start, a
     * later start on any instance is rejected.
     */
    var hasStarted: Boolean = false;
  }
}
