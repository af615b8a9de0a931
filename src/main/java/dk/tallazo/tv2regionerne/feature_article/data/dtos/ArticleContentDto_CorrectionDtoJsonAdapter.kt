/*
 * Converts ArticleContentDto.CorrectionDto to and from JSON using Moshi's streaming reader and
 * writer. fromJson matches each key against options and keeps each value in a nullable local. It
 * builds the DTO only after the object closes, so keys may arrive in any order. All three fields
 * are required strings, and one stringAdapter reads and writes every one of them.
 */
package dk.tallazo.tv2regionerne.feature_article.data.dtos

import java.util.Objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ArticleContentDto_CorrectionDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ArticleContentDto.CorrectionDto>() {
  /**
   * Indices here must match the when branches in fromJson: selectName returns 0 for id, 1 for
   * title, 2 for text and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "text")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  override fun fromJson(reader: JsonReader): ArticleContentDto.CorrectionDto {
    var id: String? = null
    var title: String? = null
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared fails here via missingProperty, whereas an explicit JSON null
    // already failed inside the loop via unexpectedNull.
    return ArticleContentDto.CorrectionDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ArticleContentDto.CorrectionDto?) {
    val value_ = Objects.requireNonNull<ArticleContentDto.CorrectionDto>(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ArticleContentDto.CorrectionDto)"
}
