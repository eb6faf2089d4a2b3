package com.sytenia.background.breadcrumb

/**
 * session state for ongoing sessions.
 *
 * @param remainingDurationS remaining session duration in seconds.
 * @param sessionActive true if session is currently active.
 */
data class SessionState (
    val remainingDurationS: Long,
    val sessionActive: Boolean
)
