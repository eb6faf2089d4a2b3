package com.sytenia.platform.nativeutil

/**
 * Debug flags of the platform libraries; this is the release build, so they are off.
 */
object DebugFlags {
  /**
   * JvmStatic lets Java reach it as a plain static method.
   */
  @JvmStatic
  fun isEnabled(): Boolean = false
}
