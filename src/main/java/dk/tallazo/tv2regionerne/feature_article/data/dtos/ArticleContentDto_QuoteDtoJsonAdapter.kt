/*
 * Converts ArticleContentDto.QuoteDto between JSON and Kotlin using three required string keys:
 * id, text and author. fromJson reads keys in any order into locals through one shared
 * stringAdapter and skips unknown keys, then constructs the DTO. toJson requires a non-null DTO
 * and writes the keys in that fixed order.
 */
package dk.tallazo.tv2regionerne.feature_article.data.dtos

import java.util.Objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ArticleContentDto_QuoteDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ArticleContentDto.QuoteDto>() {
  /**
   * Position in this list is the number selectName returns, so adding or reordering names means
   * renumbering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "text", "author")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  override fun fromJson(reader: JsonReader): ArticleContentDto.QuoteDto {
    var id: String? = null
    var text: String? = null
    var author: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        // A quote without an author fails: null throws here, and an absent key throws
        // missingProperty at construction.
        2 -> author = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("author", "author",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ArticleContentDto.QuoteDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader),
        author = author ?: throw Util.missingProperty("author", "author", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ArticleContentDto.QuoteDto?) {
    // Throws NullPointerException for a null quote; wrap the adapter with nullSafe() to allow
    // null.
    val value_ = Objects.requireNonNull<ArticleContentDto.QuoteDto>(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("author")
    stringAdapter.toJson(writer, value_.author)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ArticleContentDto.QuoteDto)"
}
