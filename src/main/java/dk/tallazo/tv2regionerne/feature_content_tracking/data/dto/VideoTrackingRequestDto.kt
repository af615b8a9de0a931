/*
 * Wraps a list of VideoTrackingInfo entries under the single required JSON key trackingInfo.
 */
package dk.tallazo.tv2regionerne.feature_content_tracking.data.dto

import dk.tallazo.tv2regionerne.feature_content_tracking.domain.entity.VideoTrackingInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoTrackingRequestDto(
    @Json(name = "trackingInfo") val trackingInfo: List<VideoTrackingInfo>
)
