/*
 * Keeps persistent app state in a ContentProviderPreferences store named after the package plus
 * ".gameData", with each value exposed as a delegated property that has its own default. It also
 * builds a database file path inside the app's private "database" directory. reset clears every
 * stored preference but does not touch that file.
 */
package com.sytenia.background

import android.content.Context
import android.util.Log
import com.sytenia.bgcore.util.ContentProviderPreferences
import com.sytenia.bgcore.util.delegate
import java.io.File

class GameData(
    private val context: Context
) {
    private val TAG: String = "GameData"
    private val DATABASE_FILE: String = "792FB30D-3C11-4B1B-81F9-9402DDA5FAF7"

    private val prefs =
        ContentProviderPreferences(context, context.packageName + ".gameData")

    var sendingFitnessUpdate: String by prefs.delegate("")
    var receivedFitnessUpdate: String by prefs.delegate("")
    var awarenessServiceInitialized: Boolean by prefs.delegate(false)
    var lastClusterRefreshDateMs: Long by prefs.delegate(0L)
    var geofenceUpdateTimestampMs: Long by prefs.delegate(0L)

    fun getDatabasePath(): String {
        // getDir creates the directory if it does not already exist, so the returned path always
        // has an existing parent.
        val databaseDir = context.getDir("database", Context.MODE_PRIVATE)
        val databasePath =
            "${databaseDir.absolutePath}${File.separatorChar}$DATABASE_FILE"
        Log.d(TAG, "Database path:$databasePath")
        return databasePath
    }

    fun reset() {
        prefs.clearPreferences()
    }
}
