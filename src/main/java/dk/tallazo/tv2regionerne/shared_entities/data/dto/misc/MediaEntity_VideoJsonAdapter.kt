/*
 * Reads and writes MediaEntity.Video as a JSON object with videoUrl, posterImageUrl, caption and
 * duration keys. Only videoUrl is required. A JSON null for it fails while the value is read, and
 * a missing key fails after endObject. duration goes through a nullable DurationEntity adapter
 * from the given Moshi, so a null or absent duration becomes null.
 */
package dk.tallazo.tv2regionerne.shared_entities.data.dto.misc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class MediaEntity_VideoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MediaEntity.Video>() {
  /**
   * This order fixes the selectName results: 0 is videoUrl, 1 is posterImageUrl, 2 is caption and
   * 3 is duration.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("videoUrl", "posterImageUrl",
      "caption", "duration")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "videoUrl")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "posterImageUrl")

  private val nullableDurationEntityAdapter: JsonAdapter<DurationEntity?> =
      moshi.adapter<DurationEntity?>(DurationEntity::class.java, emptySet(), "duration")

  override fun toString(): String = "GeneratedJsonAdapter(MediaEntity.Video)"

  override fun fromJson(reader: JsonReader): MediaEntity.Video {
    var videoUrl: String? = null
    var posterImageUrl: String? = null
    var caption: String? = null
    var duration: DurationEntity? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          videoUrl = stringAdapter.fromJson(reader)
          if (videoUrl == null) {
            throw Util.unexpectedNull("videoUrl", "videoUrl", reader)
          }
        }
        1 -> posterImageUrl = nullableStringAdapter.fromJson(reader)
        2 -> caption = nullableStringAdapter.fromJson(reader)
        // Unlike videoUrl, duration has no null check here because it is optional in the entity.
        3 -> duration = nullableDurationEntityAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, the last value read wins, since each branch overwrites its local.
    return MediaEntity.Video(
        videoUrl = videoUrl ?: throw Util.missingProperty("videoUrl", "videoUrl", reader),
        posterImageUrl = posterImageUrl,
        caption = caption,
        duration = duration
    )
  }

  /**
   * Keys are written in one fixed order, although reading accepts them in any order.
   */
  override fun toJson(writer: JsonWriter, `value`: MediaEntity.Video?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("videoUrl")
    stringAdapter.toJson(writer, value.videoUrl)
    writer.name("posterImageUrl")
    nullableStringAdapter.toJson(writer, value.posterImageUrl)
    writer.name("caption")
    nullableStringAdapter.toJson(writer, value.caption)
    writer.name("duration")
    nullableDurationEntityAdapter.toJson(writer, value.duration)
    writer.endObject()
  }
}
