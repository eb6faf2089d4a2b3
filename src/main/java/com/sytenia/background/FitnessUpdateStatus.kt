package com.sytenia.background

import com.sytenia.bgcore.util.EnumLookup

@Suppress("UNUSED_PARAMETER")
enum class FitnessUpdateStatus(val value: Int) {

    /**
     * Data was uploaded
     */
    TRANSMITTED_SAMPLES(0),

    /**
     * Failed to upload data
     */
    RPC_FAILED(1),

    /**
     * Data was saved
     */
    SAMPLES_SAVED(2),

    /**
     * No samples were provided
     */
    NO_SAMPLES(3);

    /**
     * Maps each numeric status back to its enum entry; the numbers must stay unique because
     * associateBy keeps only the last entry per key.
     */
    companion object :
        EnumLookup<FitnessUpdateStatus, Int>(values().associateBy { it.value })
}
