/*
 * Stores debug event records in one SQLite table through a plain SQLiteOpenHelper, and extends
 * RoomDatabase so that its invalidation tracker can tell observers when the table changes. The
 * inner DAO writes with insertOrThrow and delete and then notifies observers; its reads give a
 * count, the JSON list and the newest timestamp.
 */
package com.sytenia.background.debug

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.room.RoomDatabase

/**
 * The debug event records, in one SQLite table (see [EventRecord]); a new schema version drops the
 * old records.
 */
class EventRecordDatabase(context: Context, name: String) : RoomDatabase() {
    /**
     * Schema version 1; raising it runs onUpgrade, which throws away every stored record.
     */
    private val helper = object : SQLiteOpenHelper(context, name, null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            // json is the only nullable column, and eventsJson skips rows where it is null.
            db.execSQL(
                "CREATE TABLE event_record (id INTEGER PRIMARY KEY AUTOINCREMENT, context TEXT NOT NULL, " +
                    "type TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, latitude REAL NOT NULL, " +
                    "longitude REAL NOT NULL, service INTEGER NOT NULL, json TEXT)"
            )
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            db.execSQL("DROP TABLE IF EXISTS event_record")
            // The table is dropped first so that the CREATE TABLE in onCreate doesn't fail on an
            // existing table.
            onCreate(db)
        }
    }

    private val dao = EventRecordDao()

    fun eventRecordDao(): EventRecordDao = dao

    override fun close() = helper.close()

    inner class EventRecordDao {
        // Called after each write so that observers of event_record query again; reads don't call
        // it.
        private fun changed() = invalidationTracker.notifyObserversByTableNames("event_record")

        fun recordEvent(record: EventRecord) {
            helper.writableDatabase.insertOrThrow("event_record", null, ContentValues().apply {
                // An id of 0 leaves the column out so SQLite assigns the next one; any other id is
                // kept, and a duplicate makes insertOrThrow throw before changed runs.
                if (record.id != 0) put("id", record.id)
                put("context", record.context)
                put("type", record.type)
                put("timestamp_ms", record.timestamp)
                put("latitude", record.latitude)
                put("longitude", record.longitude)
                put("service", record.service)
                put("json", record.json)
            })
            changed()
        }

        fun clearEventRecords() {
            helper.writableDatabase.delete("event_record", null, null)
            changed()
        }

        // COUNT(*) returns one row even for an empty table, so moveToFirst always lands on it.
        fun count(): Int = helper.readableDatabase.rawQuery("SELECT COUNT(*) FROM event_record", null).use {
            it.moveToFirst()
            it.getInt(0)
        }

        /** The records' JSON, oldest first. */
        fun eventsJson(): Array<String> =
            helper.readableDatabase.rawQuery(
                "SELECT json FROM event_record WHERE json IS NOT NULL ORDER BY timestamp_ms, id", null
            ).use { cursor ->
                Array(cursor.count) { cursor.moveToPosition(it); cursor.getString(0) }
            }

        /** The newest record's time, or 0 with none. */
        fun timestamp(): Long =
            helper.readableDatabase.rawQuery("SELECT COALESCE(MAX(timestamp_ms), 0) FROM event_record", null).use {
                it.moveToFirst()
                it.getLong(0)
            }
    }
}
