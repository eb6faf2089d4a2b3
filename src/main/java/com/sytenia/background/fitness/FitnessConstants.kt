package com.sytenia.background.fitness

class FitnessConstants {
    companion object {
        const val FITNESS_UPDATE_ACTION: String = "com.sytenia.FitnessUpdateAction"

        const val DEFAULT_BACKGROUND_WAKE_UP_INTERVAL_MINUTES = 60
        /**
         * 1000 * 60 * 60 * 24 = 86,400,000 ms, well within Int range.
         */
        const val DEFAULT_MAXIMUM_SAMPLE_AGE_MILLISECONDS = (1000 * 60 * 60 * 24) // 24 Hours in milliseconds
        const val DEFAULT_ACCEPT_MANUAL_FITNESS_SAMPLES = false // default to off
        const val DEFAULT_MIN_PERSISTENT_REPORTING_INTERVAL_SECONDS = (5 * 60) // 5 Minutes in seconds
        const val DEFAULT_MIN_SESSION_REPORTING_INTERVAL_SECONDS = (60) // 1 Minute in seconds
        const val DEFAULT_MIN_UPDATE_INTERVAL_SECONDS = 10 // Default minimum update interval in seconds
        const val DEFAULT_MIN_DISTANCE_DELTA_METERS = 20 // Default minimum distance delta in meters
        const val DEFAULT_MINIMUM_LOCATION_ACCURACY_METERS = 1000.0f
		/**
		 * 1 * 1024 * 1024 = 1,048,576 bytes; the 1L keeps it a Long.
		 */
		const val DEFAULT_MAX_UPLOAD_SIZE_IN_BYTES = (1L * 1024 * 1024) // 1 MiB in bytes
		/**
		 * 240 minutes is four hours.
		 */
		const val DEFAULT_MAX_SESSION_DURATION_MINUTES: Int = 240
    }
}
