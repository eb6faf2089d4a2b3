package com.sytenia.platform.socialwebview

/**
 * The name is what the managed layer receives.
 */
enum class PermissionStatus {
    /**
     * Each entry's name is sent as it stands, so renaming one changes the message.
     */
    Granted,
    Denied
}
