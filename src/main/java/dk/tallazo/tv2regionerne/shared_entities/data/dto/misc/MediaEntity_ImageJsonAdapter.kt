/*
 * Reads and writes MediaEntity.Image as a JSON object with imageUrl and caption keys. fromJson
 * stores each known key in a local, skips any other key, and builds the Image only after the
 * object closes. toJson writes both keys in a fixed order. The two delegate adapters come from the
 * Moshi instance passed to the constructor.
 */
package dk.tallazo.tv2regionerne.shared_entities.data.dto.misc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class MediaEntity_ImageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MediaEntity.Image>() {
  /**
   * The key indexes match the cases in fromJson: 0 is imageUrl and 1 is caption.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("imageUrl", "caption")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "imageUrl")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "caption")

  override fun toString(): String = "GeneratedJsonAdapter(MediaEntity.Image)"

  override fun fromJson(reader: JsonReader): MediaEntity.Image {
    var imageUrl: String? = null
    var caption: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          imageUrl = stringAdapter.fromJson(reader)
          // An explicit JSON null for imageUrl fails at once, while an absent key is caught after
          // the loop by missingProperty.
          if (imageUrl == null) {
            throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
          }
        }
        1 -> caption = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MediaEntity.Image(
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
        caption = caption
    )
  }

  override fun toJson(writer: JsonWriter, `value`: MediaEntity.Image?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.name("caption")
    nullableStringAdapter.toJson(writer, value.caption)
    writer.endObject()
  }
}
