/*
 * Converts PartnershipDto to and from JSON objects. Reading matches the two keys by index in
 * options and keeps them in locals. It builds the result only once the closing brace is read and
 * text is confirmed present; logoUrl may be null or absent. Writing emits text, then logoUrl.
 */
package dk.tallazo.tv2regionerne.feature_article.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class PartnershipDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PartnershipDto>() {
  val options: JsonReader.Options = JsonReader.Options.of("text", "logoUrl")

  val textAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

  val logoUrlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "logoUrl")

  override fun fromJson(reader: JsonReader): PartnershipDto? {
    reader.beginObject()
    var text: String? = null
    var logoUrl: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unknown property: skip its name and value
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          text = textAdapter.fromJson(reader)
          // A text key that is present but null fails here, rather than being treated as missing.
          if (text == null) {
            throw Util.unexpectedNull("text", "text", reader)
          }
        }
        1 -> logoUrl = logoUrlAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Example: {"logoUrl":"l"} has no text key, so the loop ends with text null and this check
    // throws.
    if (text == null) {
      throw Util.missingProperty("text", "text", reader)
    }
    return PartnershipDto(
        text = text,
        logoUrl = logoUrl
    )
  }

  /**
   * Throws on a null partnership; callers that may pass null need nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: PartnershipDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    textAdapter.toJson(writer, value.text)
    writer.name("logoUrl")
    logoUrlAdapter.toJson(writer, value.logoUrl)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PartnershipDto)"
}
