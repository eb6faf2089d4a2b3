/*
 * Turns Google Fit buckets into AndroidFitnessSample objects for one data type and field.
 * validSamples collects every bucket's data points of that type and, unless acceptManual is set,
 * drops points whose original stream name contains "user_input". It converts each point to a
 * sample with millisecond start and end times and a double value, then keeps only positive values.
 * Mapping and filtering run lazily, so they run again each time the returned Iterable is iterated.
 */
package com.sytenia.background.fitness

import com.google.android.gms.fitness.data.Bucket
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import java.util.concurrent.TimeUnit

internal class BucketParser(
    private val buckets: Iterable<Bucket>,
    private val acceptManual: Boolean
) {
    private fun Iterable<Bucket>.dataPoints(type: DataType): Iterable<DataPoint> {
        // A bucket with no data set for the type adds nothing to the list instead of failing.
        val list = this.flatMap { it.getDataSet(type)?.dataPoints ?: emptyList<DataPoint>() }
        if (acceptManual) return list
        return list.filter {
            !it.originalDataSource.streamName.contains("user_input")
        }
    }

    private fun DataPoint.doubleValue(field: Field): Double {
        val value = this.getValue(field)
        // Only float and 32-bit int fields are read. Any other format yields 0.0, which
        // validSamples then discards as non-positive.
        return when (field.format) {
            Field.FORMAT_FLOAT -> value.asFloat().toDouble()
            Field.FORMAT_INT32 -> value.asInt().toDouble()
            else -> 0.0
        }
    }

    private fun DataPoint.toFitnessSample(
        type: AndroidFitnessSample.FitnessSampleType,
        field: Field
    ): AndroidFitnessSample =
        AndroidFitnessSample(
            type.value,
            sampleStartTimeMs = this.getStartTime(TimeUnit.MILLISECONDS),
            sampleEndTimeMs = this.getEndTime(TimeUnit.MILLISECONDS),
            value = this.doubleValue(field),
            dataSource = this.dataSource,
            originalDataSource = this.originalDataSource
        )

    /**
     * The filter runs after conversion, so zero and negative readings are dropped, along with
     * unsupported formats.
     */
    fun validSamples(
        dataType: DataType,
        fitnessSampleType: AndroidFitnessSample.FitnessSampleType,
        field: Field
    ): Iterable<AndroidFitnessSample> =
        buckets
            .dataPoints(dataType)
            .asSequence()
            .map { it.toFitnessSample(fitnessSampleType, field) }
            .filter { it.value > 0 }
            .asIterable()
}
