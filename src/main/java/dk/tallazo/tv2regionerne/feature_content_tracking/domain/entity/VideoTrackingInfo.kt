/*
 * Pairs a required videoId and an optional seriesId with a watched amount. Its JSON key,
 * watchedAmount, differs from the Kotlin property name.
 */
package dk.tallazo.tv2regionerne.feature_content_tracking.domain.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoTrackingInfo(
    @Json(name = "videoId") val videoId: String,
    @Json(name = "seriesId") val seriesId: String?,
    @Json(name = "watchedAmount") val watchedAmountSeconds: Int
)
