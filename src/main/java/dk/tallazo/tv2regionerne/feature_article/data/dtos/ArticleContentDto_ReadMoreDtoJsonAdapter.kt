/*
 * Converts ArticleContentDto.ReadMoreDto to and from JSON. The object carries required id, title
 * and titlePrefix strings plus optional media and action objects. fromJson walks the keys once,
 * matches them against options by index, stores values in locals and skips unknown keys, then
 * builds the DTO after endObject. The string fields fail on null or when absent, while media and
 * action are simply left null. toJson writes all five keys in a fixed order and hands the nested
 * objects to their own adapters.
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

class ArticleContentDto_ReadMoreDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ArticleContentDto.ReadMoreDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "titlePrefix", "media", "action")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * fromJson assigns this adapter's result without a null check, so a missing or null media key
   * leaves media null rather than throwing.
   */
  private val mediaAdapter: JsonAdapter<MediaEntity> =
      moshi.adapter(MediaEntity::class.java, emptySet(), "media")

  private val actionAdapter: JsonAdapter<ActionEntity?> =
      moshi.adapter(ActionEntity::class.java, emptySet(), "action")

  override fun fromJson(reader: JsonReader): ArticleContentDto.ReadMoreDto {
    var id: String? = null
    var title: String? = null
    var titlePrefix: String? = null
    var media: MediaEntity? = null
    var action: ActionEntity? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: {"id":"1","title":"T","titlePrefix":"P"} selects branches 0, 1 and 2 and builds a
      // DTO whose media and action are null.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> titlePrefix = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("titlePrefix",
            "titlePrefix", reader)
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
    return ArticleContentDto.ReadMoreDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        titlePrefix = titlePrefix ?: throw Util.missingProperty("titlePrefix", "titlePrefix",
            reader),
        media = media,
        action = action
    )
  }

  override fun toJson(writer: JsonWriter, value: ArticleContentDto.ReadMoreDto?) {
    val value_ = Objects.requireNonNull<ArticleContentDto.ReadMoreDto>(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("titlePrefix")
    stringAdapter.toJson(writer, value_.titlePrefix)
    writer.name("media")
    // The media value is passed through even when null, and mediaAdapter decides what gets written
    // for it.
    mediaAdapter.toJson(writer, value_.media)
    writer.name("action")
    actionAdapter.toJson(writer, value_.action)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ArticleContentDto.ReadMoreDto)"
}
