package com.sytenia.background.breadcrumb

/**
 * A session that the game asks the session service to run, named by its context.
 */
data class SessionInfo(val context: String)
