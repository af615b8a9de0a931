/*
 * Converts JSON to and from SkimmedSeriesEntity for Moshi. fromJson matches each key by its index
 * in the options list and holds the values in nullable locals until the object closes. Title and
 * seriesUrl must be present and non-null, while imageUrl may be absent or null. For example,
 * {"title":"A","seriesUrl":"/s"} yields an entity with imageUrl null, but leaving out seriesUrl
 * throws missingProperty. toJson writes all three keys in a fixed order.
 */
package dk.tallazo.tv2regionerne.feature_series_list.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SkimmedSeriesEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SkimmedSeriesEntity>() {
  /**
   * The order sets the branch numbers in fromJson: 0 title, 1 imageUrl, 2 seriesUrl.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "imageUrl",
      "seriesUrl")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * Nullable String adapter, so a JSON null for imageUrl is accepted instead of raising
   * unexpectedNull.
   */
  private val imageUrlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imageUrl")

  public override fun fromJson(reader: JsonReader): SkimmedSeriesEntity {
    var title: String? = null
    var imageUrl: String? = null
    var seriesUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)

        1 -> imageUrl = imageUrlAdapter.fromJson(reader)
        // Reuses titleAdapter because seriesUrl is a non-null String, like title.
        2 -> seriesUrl = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seriesUrl",
            "seriesUrl", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the unknown key and its whole value, so extra fields in the payload do not
          // break decoding.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SkimmedSeriesEntity(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        imageUrl = imageUrl,
        seriesUrl = seriesUrl ?: throw Util.missingProperty("seriesUrl", "seriesUrl", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SkimmedSeriesEntity?) {
    // Null input is rejected; callers must use nullSafe() for nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("imageUrl")
    imageUrlAdapter.toJson(writer, value_.imageUrl)
    writer.name("seriesUrl")
    titleAdapter.toJson(writer, value_.seriesUrl)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(${"SkimmedSeriesEntity"})"
}
