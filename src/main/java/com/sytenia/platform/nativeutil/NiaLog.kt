/*
 * Routes leveled log messages to a single pluggable handler. Each call first needs a handler
 * installed by setLogHandler. It then asks isLevelEnabled whether the level passes the channel's
 * own maximum or, for channels without one, the default maximum. Only after both checks is the
 * message lambda invoked, so skipped messages cost no string building. Per-channel limits live in
 * channelMaxLogLevels and the fallback in defaultMaxLogLevel; both are unsynchronized state on
 * this singleton.
 */
package com.sytenia.platform.nativeutil

public object NiaLog {
  /**
   * Fallback limit for channels absent from channelMaxLogLevels, starting at OFF. A level passes
   * when it compares less than or equal to the limit in NiaLogLevel declaration order.
   */
  private var defaultMaxLogLevel: NiaLogLevel = NiaLogLevel.OFF
  /**
   * Per-channel overrides. An entry fully replaces the default for its channel, whether stricter
   * or looser, and nothing here ever removes one.
   */
  private val channelMaxLogLevels: MutableMap<String, NiaLogLevel> = mutableMapOf()

  /**
   * The empty string names the default channel. setChannelMaxLogLevel rejects it, so the default
   * limit changes only through setDefaultMaxLogLevel.
   */
  public val defaultChannelName: String = ""

  /**
   * While this is null every log method is a no-op. It is public because the inline log function
   * reads it at call sites.
   */
  public var _logHandler: NiaLogHandler? = null

  public fun setLogHandler(logHandler: NiaLogHandler) {
    _logHandler = logHandler
  }

  public fun setChannelMaxLogLevel(channel: String, level: NiaLogLevel) {
    if (channel == defaultChannelName) {
      // kotlin.error throws IllegalStateException, so no override is ever stored under the default
      // channel name.
      kotlin.error(
        "Attempted to call NiaLog.setChannelMaxLogLevel using default channel name.  " +
            "Use setDefaultMaxLogLevel for this instead."
      )
    }
    // Read before the write so the notice can report the old value, or 'unset' on the channel's
    // first assignment.
    val previousLogLevel = channelMaxLogLevels.get(channel)?.toString() ?: "unset"
    channelMaxLogLevels[channel] = level
    // This notice is gated by the level just stored, so it appears only if INFO now passes on that
    // channel.
    infoToChannel(channel) {"Changed max log level from '" + previousLogLevel + "' to '" + level + "' for channel '" + channel + "'"}
  }

  public fun setDefaultMaxLogLevel(level: NiaLogLevel) {
    val prevLevel = defaultMaxLogLevel
    // Equal levels are skipped, so re-setting the same value logs nothing. The notice is logged
    // after the update and is therefore gated by the new default.
    if (prevLevel != level) {
        defaultMaxLogLevel = level
      info(){"Changed default max log level from '" + prevLevel + "' to '" + defaultMaxLogLevel + "'"}
    }
  }

  /**
   * All six level methods and their channel variants share this shape: a fixed level, the default
   * or a given channel, a handler check, a level check, and only then message evaluation.
   */
  public fun error(messageProvider: ()->String) {
    _logHandler?.let { logHandler ->
      val currentLevel = NiaLogLevel.ERROR
      if (isLevelEnabled(defaultChannelName, currentLevel)) {
        val message = messageProvider.invoke()
        logHandler.log(defaultChannelName, currentLevel, message)
      }
    }
  }

  public fun errorToChannel(channel: String, messageProvider: ()->String) {
    _logHandler?.let { logHandler ->
      val currentLevel = NiaLogLevel.ERROR
      if (isLevelEnabled(channel, currentLevel)) {
        val message = messageProvider.invoke()
        logHandler.log(channel, currentLevel, message)
      }
    }
  }

  public fun warning(messageProvider: ()->String) {
    _logHandler?.let { logHandler ->
      val currentLevel = NiaLogLevel.WARNING
      if (isLevelEnabled(defaultChannelName, currentLevel)) {
        val message = messageProvider.invoke()
        logHandler.log(defaultChannelName, currentLevel, message)
      }
    }
  }

  public fun warningToChannel(channel: String, messageProvider: ()->String) {
    _logHandler?.let { logHandler ->
      val currentLevel = NiaLogLevel.WARNING
      if (isLevelEnabled(channel, currentLevel)) {
        val message = messageProvider.invoke()
        logHandler.log(channel, currentLevel, message)
      }
    }
  }

  public fun info(messageProvider: ()->String) {
    _logHandler?.let { logHandler ->
      val currentLevel = NiaLogLevel.INFO
      if (isLevelEnabled(defaultChannelName, currentLevel)) {
        val message = messageProvider.invoke()
        logHandler.log(defaultChannelName, currentLevel, message)
      }
    }
  }

  public fun infoToChannel(channel: String, messageProvider: ()->String) {
    _logHandler?.let { logHandler ->
      val currentLevel = NiaLogLevel.INFO
      if (isLevelEnabled(channel, currentLevel)) {
        val message = messageProvider.invoke()
        logHandler.log(channel, currentLevel, message)
      }
    }
  }

  public fun trace(messageProvider: ()->String) {
    _logHandler?.let { logHandler ->
      val currentLevel = NiaLogLevel.TRACE
      if (isLevelEnabled(defaultChannelName, currentLevel)) {
        val message = messageProvider.invoke()
        logHandler.log(defaultChannelName, currentLevel, message)
      }
    }
  }

  public fun traceToChannel(channel: String, messageProvider: ()->String) {
    _logHandler?.let { logHandler ->
      val currentLevel = NiaLogLevel.TRACE
      if (isLevelEnabled(channel, currentLevel)) {
        val message = messageProvider.invoke()
        logHandler.log(channel, currentLevel, message)
      }
    }
  }

  public fun verbose(messageProvider: ()->String) {
    _logHandler?.let { logHandler ->
      val currentLevel = NiaLogLevel.VERBOSE
      if (isLevelEnabled(defaultChannelName, currentLevel)) {
        val message = messageProvider.invoke()
        logHandler.log(defaultChannelName, currentLevel, message)
      }
    }
  }

  public fun verboseToChannel(channel: String, messageProvider: ()->String) {
    _logHandler?.let { logHandler ->
      val currentLevel = NiaLogLevel.VERBOSE
      if (isLevelEnabled(channel, currentLevel)) {
        val message = messageProvider.invoke()
        logHandler.log(channel, currentLevel, message)
      }
    }
  }

  public fun fatal(messageProvider: ()->String) {
    _logHandler?.let { logHandler ->
      val currentLevel = NiaLogLevel.FATAL
      if (isLevelEnabled(defaultChannelName, currentLevel)) {
        val message = messageProvider.invoke()
        logHandler.log(defaultChannelName, currentLevel, message)
      }
    }
  }

  public fun fatalToChannel(channel: String, messageProvider: ()->String) {
    _logHandler?.let { logHandler ->
      val currentLevel = NiaLogLevel.FATAL
      if (isLevelEnabled(channel, currentLevel)) {
        val message = messageProvider.invoke()
        logHandler.log(channel, currentLevel, message)
      }
    }
  }

  /**
   * Short aliases. The one-argument forms target the default channel; the two-argument forms go
   * through log with the channel given.
   */
  public fun error(message: String) = error { message }
  public fun trace(message: String) = trace { message }
  public fun e(message: String) = error { message }
  public fun w(message: String) = warning { message }
  public fun t(message: String) = trace { message }
  public fun v(channel: String, message: String) = log(channel, NiaLogLevel.VERBOSE) { message }
  public fun e(channel: String, message: String) = log(channel, NiaLogLevel.ERROR) { message }
  public fun w(channel: String, message: String) = log(channel, NiaLogLevel.WARNING) { message }
  public fun t(channel: String, message: String) = log(channel, NiaLogLevel.TRACE) { message }
  public fun log(level: NiaLogLevel, message: String) = log(defaultChannelName, level) { message }

  /**
   * Being inline, this reads _logHandler and calls isLevelEnabled at each call site, which the
   * language permits only for public members.
   */
  public inline fun log(channel: String, level: NiaLogLevel, messageProvider: ()->String) {
    _logHandler?.let { logHandler ->
      if (isLevelEnabled(channel, level)) {
        val message = messageProvider.invoke()
        logHandler.log(channel, level, message)
      }
    }
  }

  /**
   * Example: with channel 'net' mapped to WARNING, ERROR passes only if ERROR is declared no later
   * than WARNING in NiaLogLevel. A channel with no entry is compared against defaultMaxLogLevel
   * instead.
   */
  public fun isLevelEnabled(channel: String, level: NiaLogLevel): Boolean {
    val enabled: Boolean
    // Levels from VERBOSE upwards are only available when debug flags are enabled
    if(!DebugFlags.isEnabled() && level >= NiaLogLevel.VERBOSE) {
      return false
    } else {
      if(channelMaxLogLevels.containsKey(channel)) {
        // The !! relies on the containsKey match just above, since no code in this object removes
        // entries.
        enabled = (channelMaxLogLevels[channel]!! >= level)
      } else {
        enabled = (defaultMaxLogLevel >= level)

      }
    }

    return enabled
  }

}
