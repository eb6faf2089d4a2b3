package com.sytenia.platform.nativeutil

/**
 * Ordered from least to most verbose: a channel's maximum level passes every level before it.
 */
enum class NiaLogLevel {
  /**
   * With OFF as a channel's maximum, no level passes, since none comes before it.
   */
  OFF,
  FATAL,
  ERROR,
  WARNING,
  INFO,
  VERBOSE,
  TRACE
}
