package com.sytenia.background.debug

import android.content.Context
import androidx.room.Room
import com.sytenia.bgcore.util.SingletonHolder

/**
 * Event recorder that can be queried from JNI layer.
 *
 * Thread safety: Can be called from any thread
 */
class EventRecorder private constructor(context: Context) {
    val handles = ArrayList<Long>()
    external fun storeUpdated(handle: Long)
    val db : EventRecordDatabase
    val observer: EventRecorderObserver
    /**
     * The database allows main-thread queries, so any of these calls may block the caller's
     * thread.
     */
    init {
        db = Room.databaseBuilder(context, EventRecordDatabase::class.java, "EventRecordsDatabase")
            .fallbackToDestructiveMigration()
            .allowMainThreadQueries()
            .build()

        // Create observer that notifies every registered handle whenever the database is changed
        observer = EventRecorderObserver() {
            // Runs on Room's invalidation thread; holding the lock keeps addObserver and close
            // from changing the list mid-loop.
            synchronized(handles) {
                for (handle in handles) {
                    storeUpdated(handle)
                }
            }
        }

        // Without this registration native handles never hear of inserts or clears.
        db.invalidationTracker.addObserver(observer)
    }

    /**
     * Duplicates are not filtered, so a handle added twice is notified twice per change.
     */
    fun addObserver(handle: Long) {
        synchronized(handles) {
            handles.add(handle)
        }
    }

    /**
     * Handles are cleared first so no notification reaches native code while the database shuts
     * down.
     */
    fun close() {
        synchronized(handles) {
            handles.clear()
        }
        synchronized(db) {
            db.invalidationTracker.removeObserver(observer)
            db.close()
        }
    }

    fun clearEventRecords() {
        synchronized(db) {
            db.eventRecordDao()
                .clearEventRecords()

        }
    }

    /** Returns the number of records in the internal database. */
    fun count(): Int {
        synchronized(db) {
            return db.eventRecordDao().count()
        }
    }

    /** Returns records in internal database in serialized JSON form. */
    fun getEventRecordsJson(): Array<String> {
        synchronized(db) {
            return db.eventRecordDao().eventsJson()
        }
    }

    /** Returns the timestamp reported by the internal database. */
    fun getTimestamp(): Long {
        synchronized(db) {
            return db.eventRecordDao().timestamp()
        }
    }

    /** Records an event to the internal database. */
    fun recordEvent(context: String, type: String, timestamp: Long, latitude: Double, longitude: Double, service: Int, json: String) {
        synchronized(db) {
            db.eventRecordDao().recordEvent(EventRecord(0, context, type, timestamp, latitude, longitude, service, json))
        }
    }

    /**
     * One recorder per process; the Context given on the first call is the one used.
     */
    companion object: SingletonHolder<EventRecorder, Context>(::EventRecorder) {
        @JvmStatic
        override fun getInstance(parameter: Context): EventRecorder = super.getInstance(parameter)
    }
}
