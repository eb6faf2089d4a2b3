package com.sytenia.background.sensor

/**
 * Interval and age limits, all in milliseconds.
 */
class SensorConstants {
  companion object {
    /**
     * The default minimum time interval to attempt a query
     * and sample collection, in milliseconds
     */
    const val DEFAULT_MINIMUM_QUERY_INTERVAL_MILLISECONDS: Int = 60 * 1000

    /**
     * The default minimum time interval to attempt to collect
     * a step sample, in milliseconds
     */
    const val DEFAULT_MINIMUM_SAMPLE_INTERVAL_MILLISECONDS: Int = 60 * 1000

    /**
     * The default maximum age of sample to report, in milliseconds
     */
    const val DEFAULT_MAXIMUM_SAMPLE_AGE_MILLISECONDS: Int = 24 * 60 * 60 * 1000
  }
}
