package com.sytenia.background

/**
 * Constants used for awareness settings.
 */
class AwarenessSettings {
    companion object {
        /**
         * Callers must hold every permission here before using activity features.
         */
        val REQUIRED_ACTIVITY_PERMISSIONS = arrayOf("com.google.android.gms.permission.ACTIVITY_RECOGNITION")
    }
}
