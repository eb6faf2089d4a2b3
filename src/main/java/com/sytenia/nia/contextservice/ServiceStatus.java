package com.sytenia.nia.contextservice;

/**
 * A service's state; the native side receives its ordinal.
 */
public enum ServiceStatus {
  /**
   * The native side reads the ordinal, so add entries only at the end and never reorder them.
   */
  UNDEFINED,
  INITIALIZED,
  RUNNING,
  STOPPED,
  FAILED,
  PERMISSION_DENIED
}
