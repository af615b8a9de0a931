/*
 * Converts ArticleContentDto.MediaContentDto, an id plus a list of MediaEntity items, to and from
 * JSON. fromJson hands the media array to a list adapter built from a parameterized type, so each
 * element goes through the adapter Moshi supplies for MediaEntity. Both fields are required and
 * non-null, and other keys are skipped.
 */
package dk.tallazo.tv2regionerne.feature_article.data.dtos

import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.MediaEntity

import java.util.Objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ArticleContentDto_MediaContentDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ArticleContentDto.MediaContentDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "media")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * Types.newParameterizedType builds the List<MediaEntity> type so Moshi can resolve a collection
   * adapter that knows its element type; the raw List class alone would not carry it.
   */
  private val mediaListAdapter: JsonAdapter<List<MediaEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MediaEntity::class.java),
      emptySet(), "media")

  override fun fromJson(reader: JsonReader): ArticleContentDto.MediaContentDto {
    var id: String? = null
    var media: List<MediaEntity>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // An empty array [] yields an empty list and passes. Only a JSON null here, or a missing
        // media key at construction, throws.
        1 -> media = mediaListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("media",
            "media", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ArticleContentDto.MediaContentDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        media = media ?: throw Util.missingProperty("media", "media", reader)
    )
  }

  /**
   * Writes id, then serialises the whole media list in a single call to mediaListAdapter.
   */
  override fun toJson(writer: JsonWriter, value: ArticleContentDto.MediaContentDto?) {
    val value_ = Objects.requireNonNull<ArticleContentDto.MediaContentDto>(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("media")
    mediaListAdapter.toJson(writer, value_.media)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ArticleContentDto.MediaContentDto)"
}
