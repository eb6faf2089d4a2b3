package com.sytenia.background

import com.sytenia.bgcore.util.EnumLookup

/**
 * A visit, as handed to the native side.
 */
enum class VisitEvent(val value: Int) {
    UNDEFINED(0),
    ARRIVED(1),
    DEPARTED(2);

    /**
     * Maps a native integer back to its entry. Values must stay unique, since a duplicate would
     * hide an entry.
     */
    companion object : EnumLookup<VisitEvent, Int>(values().associateBy { it.value })
}
