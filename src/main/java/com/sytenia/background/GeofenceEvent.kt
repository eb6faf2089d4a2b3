package com.sytenia.background

import com.sytenia.bgcore.util.EnumLookup

/**
 * A geofence transition, as handed to the native side.
 */
enum class GeofenceEvent(val value: Int) {
    UNDEFINED(0),
    ENTERED(1),
    EXITED(2),
    DWELLED(3);

    /**
     * Maps a native integer back to its entry. Values must stay unique, since a duplicate would
     * hide an entry.
     */
    companion object : EnumLookup<GeofenceEvent, Int>(values().associateBy { it.value })
}
