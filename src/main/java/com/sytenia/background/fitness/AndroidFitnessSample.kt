/*
 * Holds one serializable fitness measurement taken over a start-to-end time range, with both data
 * sources written through a custom serializer and the nested enums giving integer codes.
 */
package com.sytenia.background.fitness

import com.google.android.gms.fitness.data.DataSource
import kotlinx.serialization.Serializable

@Serializable
data class AndroidFitnessSample(
  val sampleType: Int,
  val sampleStartTimeMs: Long,
  val sampleEndTimeMs: Long,
  val value: Double,
  @Serializable(with = FakeDataSourceSerializer::class)
  val dataSource: DataSource,
  @Serializable(with = FakeDataSourceSerializer::class)
  val originalDataSource: DataSource,
  val sourceType: Int = FitnessSourceType.GOOGLE_FIT.value,
) {
  enum class FitnessSampleType(val value: Int) {
    SAMPLE_UNSET(0),
    STEPS(1),
    WALKING_DISTANCE(2),
    WHEELCHAIR_DISTANCE(3),
    CALORIES(4),
    WHEELCHAIR_PUSHES(5),
    EXERCISE_TIME(6),
  }
  /**
   * sourceType stores one of these codes and defaults to GOOGLE_FIT, which is 2.
   */
  enum class FitnessSourceType(val value: Int) {
    SOURCE_UNSET(0),
    HEALTHKIT(1),
    GOOGLE_FIT(2),
    APPLE_WATCH(3),
    GPS(4),
    ANDROID_SENSOR_HUB(5),
  }
}
