/*
 * Reads and writes ArticlePageDto JSON. It hands the article object to the ArticleDto adapter that
 * Moshi supplies and the related object to a SectionListEntity adapter. The article key must be
 * present and non-null, related may be absent or null, and unknown keys are skipped.
 */
package dk.tallazo.tv2regionerne.feature_article.data.dtos

import dk.tallazo.tv2regionerne.shared_entities.data.dto.modules.SectionListEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ArticlePageDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ArticlePageDto>() {
  val options: JsonReader.Options = JsonReader.Options.of("article", "related")

  val articleAdapter: JsonAdapter<ArticleDto> = moshi.adapter(ArticleDto::class.java, emptySet(),
      "article")

  val relatedAdapter: JsonAdapter<SectionListEntity?> = moshi.adapter(SectionListEntity::class.java,
      emptySet(), "related")

  override fun fromJson(reader: JsonReader): ArticlePageDto? {
    reader.beginObject()
    var article: ArticleDto? = null
    var related: SectionListEntity? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unknown property: skip its name and value
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A failure inside the nested article object propagates from this call and ends the
          // whole page read.
          article = articleAdapter.fromJson(reader)
          if (article == null) {
            throw Util.unexpectedNull("article", "article", reader)
          }
        }
        1 -> related = relatedAdapter.fromJson(reader)
      }
    }
    // Only after the page object is fully consumed can a missing article be told apart from one
    // not yet reached.
    reader.endObject()
    if (article == null) {
      throw Util.missingProperty("article", "article", reader)
    }
    return ArticlePageDto(
        article = article,
        related = related
    )
  }

  /**
   * Writes article then related; a null page throws instead of producing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: ArticlePageDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("article")
    articleAdapter.toJson(writer, value.article)
    writer.name("related")
    relatedAdapter.toJson(writer, value.related)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ArticlePageDto)"
}
