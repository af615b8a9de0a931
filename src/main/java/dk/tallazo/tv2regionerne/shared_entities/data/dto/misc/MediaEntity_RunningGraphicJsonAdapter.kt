/*
 * Reads and writes MediaEntity.RunningGraphic as a JSON object with videoUrl, posterImageUrl,
 * aspectRatio and caption keys. fromJson stores each known key in a local, skips unknown keys, and
 * builds the entity after endObject. videoUrl and aspectRatio are required, while the other two
 * may be null or absent. aspectRatio is parsed and written by the SizeEntity adapter taken from
 * the given Moshi.
 */
package dk.tallazo.tv2regionerne.shared_entities.data.dto.misc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class MediaEntity_RunningGraphicJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MediaEntity.RunningGraphic>() {
  /**
   * Indexes 0 to 3 follow this order and must stay in step with the when branches in fromJson.
   */
  private val options: JsonReader.Options = 				JsonReader.Options.of("videoUrl", "posterImageUrl", "aspectRatio", "caption")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "videoUrl")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "posterImageUrl")

  private val sizeEntityAdapter: JsonAdapter<SizeEntity> =
      moshi.adapter<SizeEntity>(SizeEntity::class.java, emptySet(), "aspectRatio")

  override fun toString(): String = "GeneratedJsonAdapter(MediaEntity.RunningGraphic)"

  override fun fromJson(reader: JsonReader): MediaEntity.RunningGraphic {
    var videoUrl: String? = null
    var posterImageUrl: String? = null
    var aspectRatio: SizeEntity? = null
    var caption: String? = null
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
        2 -> {
          aspectRatio = sizeEntityAdapter.fromJson(reader)
          // A JSON null for aspectRatio throws at once, but a missing key throws only after the
          // loop.
          if (aspectRatio == null) {
            throw Util.unexpectedNull("aspectRatio", "aspectRatio", reader)
          }
        }
        3 -> caption = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped, so the reader is left at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MediaEntity.RunningGraphic(
        videoUrl = videoUrl ?: throw Util.missingProperty("videoUrl", "videoUrl", reader),
        posterImageUrl = posterImageUrl,
        aspectRatio = aspectRatio ?: throw Util.missingProperty("aspectRatio", "aspectRatio",
            reader),
        caption = caption
    )
  }

  override fun toJson(writer: JsonWriter, `value`: MediaEntity.RunningGraphic?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("videoUrl")
    stringAdapter.toJson(writer, value.videoUrl)
    writer.name("posterImageUrl")
    nullableStringAdapter.toJson(writer, value.posterImageUrl)
    writer.name("aspectRatio")
    sizeEntityAdapter.toJson(writer, value.aspectRatio)
    writer.name("caption")
    nullableStringAdapter.toJson(writer, value.caption)
    writer.endObject()
  }
}
