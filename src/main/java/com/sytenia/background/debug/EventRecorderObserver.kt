/*
 * Adapts a plain callback into a Room observer for the event_record table.
 */
package com.sytenia.background.debug

import androidx.room.InvalidationTracker

class EventRecorderObserver(val observer: () -> Unit) : InvalidationTracker.Observer("event_record") {
    override fun onInvalidated(tables: MutableSet<String>) {
        observer()
    }
}
