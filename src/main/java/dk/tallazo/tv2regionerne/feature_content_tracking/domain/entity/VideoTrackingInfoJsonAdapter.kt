/*
 * Converts VideoTrackingInfo to and from a JSON object using Moshi's String, nullable String and
 * int adapters. fromJson reads keys in any order into nullable locals, skips unknown keys and
 * builds the object after the closing brace. toJson writes all three keys in a fixed order. The
 * property watchedAmountSeconds is read and written under the JSON key watchedAmount.
 */
package dk.tallazo.tv2regionerne.feature_content_tracking.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VideoTrackingInfoJsonAdapter(moshi: Moshi) : JsonAdapter<VideoTrackingInfo>() {

  /**
   * The order fixes the selectName indices used below. The third entry is the JSON name
   * watchedAmount, not the property name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("videoId", "seriesId",
      "watchedAmount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "videoId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "seriesId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "watchedAmountSeconds")

  override fun fromJson(reader: JsonReader): VideoTrackingInfo {
    reader.beginObject()
    var videoId: String? = null
    var seriesId: String? = null
    var watchedAmountSeconds: Int? = null
    while (reader.hasNext()) {
      // Example: {"watchedAmount":30,"videoId":"v1","x":[1]} gives indices 2, 0, -1 and yields
      // VideoTrackingInfo("v1", null, 30). On -1 the name is still unread, so skipName precedes
      // skipValue.
      when (reader.selectName(options)) {
        0 -> videoId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoId",
            "videoId", reader)
        1 -> seriesId = nullableStringAdapter.fromJson(reader)
        2 -> watchedAmountSeconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "watchedAmountSeconds", "watchedAmount", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // missingProperty and unexpectedNull receive both the property name and the JSON key, so a
    // failure on watchedAmountSeconds can be traced to watchedAmount.
    return VideoTrackingInfo(
        videoId = videoId ?: throw Util.missingProperty("videoId", "videoId", reader),
        seriesId = seriesId,
        watchedAmountSeconds = watchedAmountSeconds
            ?: throw Util.missingProperty("watchedAmountSeconds", "watchedAmount", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: VideoTrackingInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("videoId")
    stringAdapter.toJson(writer, value.videoId)
    writer.name("seriesId")
    nullableStringAdapter.toJson(writer, value.seriesId)
    writer.name("watchedAmount")
    intAdapter.toJson(writer, value.watchedAmountSeconds)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(VideoTrackingInfo)"
}
