/*
 * Converts ArticleDto to and from JSON objects, with one child adapter for each distinct property
 * type, all taken from the Moshi instance at construction. Reading accepts keys in any order and
 * matches each one to an index in options. It keeps the values in local nullable variables and
 * builds the ArticleDto only after the closing brace, once every required property is confirmed. A
 * JSON null for a required property fails at once, while an absent one fails after the object is
 * consumed. Writing emits all eleven keys in the order of options.
 */
package dk.tallazo.tv2regionerne.feature_article.data.dtos

import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.MediaEntity
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.TagEntity
import java.util.Date
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ArticleDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleDto>() {
  /**
   * The position of each key sets the index that selectName returns: id is 0, publishedAt is 9 and
   * contents is 10. Reordering these strings without renumbering the branches in fromJson would
   * put values in the wrong fields.
   */
  val options: JsonReader.Options = JsonReader.Options.of(
      "id", "shareUrl", "media", "tags", "trumpet", "headline", "summary", "partnership",
      "authors", "publishedAt", "contents")

  val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Shared by the nullable String properties shareUrl, trumpet and summary, while idAdapter serves
   * both id and headline.
   */
  val shareUrlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "shareUrl")

  val mediaAdapter: JsonAdapter<List<MediaEntity>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      MediaEntity::class.java), emptySet(), "media")

  val tagsAdapter: JsonAdapter<List<TagEntity>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      TagEntity::class.java), emptySet(), "tags")

  val partnershipAdapter: JsonAdapter<PartnershipDto?> = moshi.adapter(PartnershipDto::class.java,
      emptySet(), "partnership")

  val authorsAdapter: JsonAdapter<List<AuthorDto>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      AuthorDto::class.java), emptySet(), "authors")

  val publishedAtAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "publishedAt")

  val contentsAdapter: JsonAdapter<List<ArticleContentDto>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      ArticleContentDto::class.java), emptySet(), "contents")

  /**
   * Example: in {"id":"a","x":1,...} the key x gets index -1 and is skipped. If a key repeats, the
   * later value replaces the earlier one. If tags never appears, the loop ends normally and the
   * checks after endObject report it.
   */
  override fun fromJson(reader: JsonReader): ArticleDto? {
    reader.beginObject()
    var id: String? = null
    var shareUrl: String? = null
    var media: List<MediaEntity>? = null
    var tags: List<TagEntity>? = null
    var trumpet: String? = null
    var headline: String? = null
    var summary: String? = null
    var partnership: PartnershipDto? = null
    var authors: List<AuthorDto>? = null
    var publishedAt: Date? = null
    var contents: List<ArticleContentDto>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unknown property: skip its name and value
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = idAdapter.fromJson(reader)
          // A required property that reads as null fails here, before the rest of the object is
          // read, so the error carries the reader's path at this key.
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> shareUrl = shareUrlAdapter.fromJson(reader)
        2 -> {
          media = mediaAdapter.fromJson(reader)
          if (media == null) {
            throw Util.unexpectedNull("media", "media", reader)
          }
        }
        3 -> {
          tags = tagsAdapter.fromJson(reader)
          if (tags == null) {
            throw Util.unexpectedNull("tags", "tags", reader)
          }
        }
        // Optional, like summary: a null or absent value leaves it null, with no check.
        4 -> trumpet = shareUrlAdapter.fromJson(reader)
        5 -> {
          headline = idAdapter.fromJson(reader)
          if (headline == null) {
            throw Util.unexpectedNull("headline", "headline", reader)
          }
        }
        6 -> summary = shareUrlAdapter.fromJson(reader)
        7 -> partnership = partnershipAdapter.fromJson(reader)
        8 -> {
          authors = authorsAdapter.fromJson(reader)
          if (authors == null) {
            throw Util.unexpectedNull("authors", "authors", reader)
          }
        }
        9 -> {
          publishedAt = publishedAtAdapter.fromJson(reader)
          if (publishedAt == null) {
            throw Util.unexpectedNull("publishedAt", "publishedAt", reader)
          }
        }
        10 -> {
          contents = contentsAdapter.fromJson(reader)
          if (contents == null) {
            throw Util.unexpectedNull("contents", "contents", reader)
          }
        }
      }
    }
    // The closing brace must be consumed before the required checks, because keys arrive in any
    // order and only now is each property known to be present or absent.
    reader.endObject()
    // The checks run in declaration order (id, media, tags, headline, authors, publishedAt,
    // contents), so only the first missing property is reported.
    if (id == null) {
      throw Util.missingProperty("id", "id", reader)
    }
    if (media == null) {
      throw Util.missingProperty("media", "media", reader)
    }
    if (tags == null) {
      throw Util.missingProperty("tags", "tags", reader)
    }
    if (headline == null) {
      throw Util.missingProperty("headline", "headline", reader)
    }
    if (authors == null) {
      throw Util.missingProperty("authors", "authors", reader)
    }
    if (publishedAt == null) {
      throw Util.missingProperty("publishedAt", "publishedAt", reader)
    }
    if (contents == null) {
      throw Util.missingProperty("contents", "contents", reader)
    }
    return ArticleDto(
        id = id,
        shareUrl = shareUrl,
        media = media,
        tags = tags,
        trumpet = trumpet,
        headline = headline,
        summary = summary,
        partnership = partnership,
        authors = authors,
        publishedAt = publishedAt,
        contents = contents
    )
  }

  /**
   * Accepts only non-null values; a caller that may pass null must use nullSafe() on this adapter.
   */
  override fun toJson(writer: JsonWriter, value: ArticleDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys go out in the same order as options, nullable ones included.
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("shareUrl")
    shareUrlAdapter.toJson(writer, value.shareUrl)
    writer.name("media")
    mediaAdapter.toJson(writer, value.media)
    writer.name("tags")
    tagsAdapter.toJson(writer, value.tags)
    writer.name("trumpet")
    shareUrlAdapter.toJson(writer, value.trumpet)
    writer.name("headline")
    idAdapter.toJson(writer, value.headline)
    writer.name("summary")
    shareUrlAdapter.toJson(writer, value.summary)
    writer.name("partnership")
    partnershipAdapter.toJson(writer, value.partnership)
    writer.name("authors")
    authorsAdapter.toJson(writer, value.authors)
    writer.name("publishedAt")
    publishedAtAdapter.toJson(writer, value.publishedAt)
    writer.name("contents")
    contentsAdapter.toJson(writer, value.contents)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ArticleDto)"
}
