/*
 * Converts VideoTrackingRequestDto to and from a JSON object with one meaningful key. fromJson
 * scans every key, hands trackingInfo to a list adapter and skips all other keys. It builds the
 * DTO only once the object is closed. toJson writes that one key.
 */
package dk.tallazo.tv2regionerne.feature_content_tracking.data.dto

import dk.tallazo.tv2regionerne.feature_content_tracking.domain.entity.VideoTrackingInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VideoTrackingRequestDtoJsonAdapter(moshi: Moshi) : JsonAdapter<VideoTrackingRequestDto>() {

  private val options: JsonReader.Options = JsonReader.Options.of("trackingInfo")

  /**
   * The parameterized List<VideoTrackingInfo> type makes Moshi supply its collection adapter. That
   * adapter reads each element through the adapter Moshi returns for VideoTrackingInfo.
   */
  private val listOfVideoTrackingInfoAdapter: JsonAdapter<List<VideoTrackingInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          VideoTrackingInfo::class.java), emptySet(), "trackingInfo")

  override fun fromJson(reader: JsonReader): VideoTrackingRequestDto {
    reader.beginObject()
    var listOfVideoTrackingInfo: List<VideoTrackingInfo>? = null
    while (reader.hasNext()) {
      // An empty array is accepted and yields an empty list. Only an explicit null or an absent
      // key fails.
      when (reader.selectName(options)) {
        0 -> listOfVideoTrackingInfo = listOfVideoTrackingInfoAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("trackingInfo", "trackingInfo", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent trackingInfo key is detected only here, after the closing brace, and
    // missingProperty throws.
    return VideoTrackingRequestDto(
        trackingInfo = listOfVideoTrackingInfo ?: throw Util.missingProperty("trackingInfo",
            "trackingInfo", reader)
    )
  }

  /**
   * The trackingInfo key is always written. A null DTO is rejected rather than written as null.
   */
  override fun toJson(writer: JsonWriter, value: VideoTrackingRequestDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("trackingInfo")
    listOfVideoTrackingInfoAdapter.toJson(writer, value.trackingInfo)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(VideoTrackingRequestDto)"
}
