/*
 * Maps ArticleContentDto.SeriesDto to and from JSON with five keys: the required strings id, title
 * and titlePrefix, and the optional media and action objects. Parsing loops over the keys, uses
 * the index from selectName to pick a branch, keeps values in nullable locals and ignores unknown
 * keys. It checks the required strings only once the object is closed. Serialising writes all five
 * keys in a fixed order and hands media and action to their own Moshi adapters.
 */
package dk.tallazo.tv2regionerne.feature_article.data.dtos

import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.ActionEntity
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.MediaEntity

import java.util.Objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ArticleContentDto_SeriesDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ArticleContentDto.SeriesDto>() {
  /**
   * Index order here drives the when branches: 0 is id, 1 title, 2 titlePrefix, 3 media and 4
   * action.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "titlePrefix", "media", "action")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val mediaAdapter: JsonAdapter<MediaEntity> = moshi.adapter(MediaEntity::class.java,
      emptySet(), "media")

  private val actionAdapter: JsonAdapter<ActionEntity?> =
      moshi.adapter(ActionEntity::class.java, emptySet(), "action")

  override fun fromJson(reader: JsonReader): ArticleContentDto.SeriesDto {
    var id: String? = null
    var title: String? = null
    var titlePrefix: String? = null
    var media: MediaEntity? = null
    var action: ActionEntity? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        // titlePrefix is as strict as title: a JSON null throws here, and an absent key throws
        // missingProperty below.
        2 -> titlePrefix = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("titlePrefix",
            "titlePrefix", reader)
        // media and action have no null check, so either one reaches the DTO as null when it is
        // absent or explicitly null.
        3 -> media = mediaAdapter.fromJson(reader)
        4 -> action = actionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A duplicate key leaves only its last value, because each branch simply reassigns its local.
    return ArticleContentDto.SeriesDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        titlePrefix = titlePrefix ?: throw Util.missingProperty("titlePrefix", "titlePrefix",
            reader),
        media = media,
        action = action
    )
  }

  override fun toJson(writer: JsonWriter, value: ArticleContentDto.SeriesDto?) {
    // A null series throws NullPointerException, and the message points to nullSafe() as the way
    // to write null.
    val value_ = Objects.requireNonNull<ArticleContentDto.SeriesDto>(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("titlePrefix")
    stringAdapter.toJson(writer, value_.titlePrefix)
    writer.name("media")
    mediaAdapter.toJson(writer, value_.media)
    writer.name("action")
    actionAdapter.toJson(writer, value_.action)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ArticleContentDto.SeriesDto)"
}
