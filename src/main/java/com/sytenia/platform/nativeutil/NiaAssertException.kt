/*
 * An unchecked exception that carries only its message.
 */
package com.sytenia.platform.nativeutil

class NiaAssertException(message: String) : RuntimeException(message)
