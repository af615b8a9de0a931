/*
 * Parses and writes ArticleContentDto.PlainTextDto, whose id and text keys are both required
 * strings. fromJson loops over keys with selectName, keeps values in locals and ignores
 * unrecognised keys. It constructs the DTO only after endObject, so key order does not matter.
 */
package dk.tallazo.tv2regionerne.feature_article.data.dtos

import java.util.Objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ArticleContentDto_PlainTextDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ArticleContentDto.PlainTextDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "text")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  override fun fromJson(reader: JsonReader): ArticleContentDto.PlainTextDto {
    var id: String? = null
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: {"text":"hi","id":"1","x":true} yields id 1 and text hi, and the -1 branch skips
      // x.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The checks below run only after the whole object is consumed; a missing id or text throws
    // missingProperty.
    reader.endObject()
    return ArticleContentDto.PlainTextDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader)
    )
  }

  /**
   * Writing uses a fixed key order, id before text, whatever order the keys had when parsed.
   */
  override fun toJson(writer: JsonWriter, value: ArticleContentDto.PlainTextDto?) {
    val value_ = Objects.requireNonNull<ArticleContentDto.PlainTextDto>(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ArticleContentDto.PlainTextDto)"
}
