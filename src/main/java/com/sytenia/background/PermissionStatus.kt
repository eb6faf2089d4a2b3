package com.sytenia.background

import com.sytenia.bgcore.util.EnumLookup

@Suppress("UNUSED_PARAMETER")
enum class PermissionStatus(val value: Long) {

    /**
     * Status unknown
     */
    UNKNOWN(0),

    /**
     * Permission has been requested
     */
    REQUESTED(1),

    /**
     * Permission granted to be used while the app is in the foreground
     */
    GRANTED_IN_USE(2),

    /**
     * Permission granted to be used whenever needed
     */
    GRANTED_ALWAYS(3),

    /**
     * Permission has been denied
     */
    DENIED(4);

    /**
     * Maps each stored Long back to its enum entry; the values must stay unique.
     */
    companion object :
        EnumLookup<PermissionStatus, Long>(values().associateBy { it.value })
}
