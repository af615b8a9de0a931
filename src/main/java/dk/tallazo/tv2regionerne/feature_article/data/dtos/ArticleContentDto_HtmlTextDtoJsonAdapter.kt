/*
 * Maps a JSON object with the string keys id and html to ArticleContentDto.HtmlTextDto and back.
 * Parsing scans keys in any order and stores each value in a local, then requires both once the
 * object ends. Writing emits id, then html.
 */
package dk.tallazo.tv2regionerne.feature_article.data.dtos

import java.util.Objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ArticleContentDto_HtmlTextDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ArticleContentDto.HtmlTextDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "html")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  override fun fromJson(reader: JsonReader): ArticleContentDto.HtmlTextDto {
    var id: String? = null
    var html: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For {"id":"x","html":null}, the html branch gets null from stringAdapter and throws
        // unexpectedNull before the DTO is built.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> html = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("html", "html",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If html never appeared, this throws missingProperty, so both keys are mandatory whatever
    // order they come in.
    return ArticleContentDto.HtmlTextDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        html = html ?: throw Util.missingProperty("html", "html", reader)
    )
  }

  /**
   * Requires a non-null value and writes both strings with the shared stringAdapter.
   */
  override fun toJson(writer: JsonWriter, value: ArticleContentDto.HtmlTextDto?) {
    val value_ = Objects.requireNonNull<ArticleContentDto.HtmlTextDto>(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("html")
    stringAdapter.toJson(writer, value_.html)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ArticleContentDto.HtmlTextDto)"
}
