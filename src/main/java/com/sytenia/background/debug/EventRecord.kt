/*
 * Describes one stored event row: its context, type, millisecond timestamp, coordinates, service
 * number and an optional JSON payload.
 */
package com.sytenia.background.debug

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * EventRecorder inserts with id 0, so autoGenerate lets Room assign the key.
 */
@Entity(tableName = "event_record")
data class EventRecord(
    @PrimaryKey(autoGenerate = true) val id: Int,
    @ColumnInfo(name="context")val context: String,
    @ColumnInfo(name = "type") val type: String,
    @ColumnInfo(name= "timestamp_ms") val timestamp: Long,
    @ColumnInfo(name= "latitude") val latitude: Double,
    @ColumnInfo(name = "longitude") val longitude: Double,
    @ColumnInfo(name = "service") var service: Int,
    @ColumnInfo(name = "json") var json: String?
)
