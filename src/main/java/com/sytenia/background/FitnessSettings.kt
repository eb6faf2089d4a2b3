package com.sytenia.background

import com.google.android.gms.fitness.data.DataType

/**
 * Constants used for fitness settings.
 */
class FitnessSettings {
    /**
     * Kept in a companion so all callers share one list.
     */
    companion object {
        /**
         * The data types the fitness recorder subscribes to and the reader reads.
         */
        val REQUIRED_DATA_TYPES = listOf(
            DataType.TYPE_STEP_COUNT_DELTA,
            DataType.TYPE_DISTANCE_DELTA,
            DataType.TYPE_CALORIES_EXPENDED
        )
    }
}
