/*
 * Reads and writes ArticleContentDto.DocumentDto, which has required id and title strings plus an
 * optional action object. fromJson walks the object's keys once and collects values in locals. It
 * builds the DTO only after endObject. toJson writes the three keys back in a fixed order.
 */
package dk.tallazo.tv2regionerne.feature_article.data.dtos

import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.ActionEntity

import java.util.Objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ArticleContentDto_DocumentDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ArticleContentDto.DocumentDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "action")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * fromJson stores this adapter's result without a null check, so a missing action key or a JSON
   * null leaves action null instead of throwing.
   */
  private val actionAdapter: JsonAdapter<ActionEntity?> =
      moshi.adapter(ActionEntity::class.java, emptySet(), "action")

  override fun fromJson(reader: JsonReader): ArticleContentDto.DocumentDto {
    var id: String? = null
    var title: String? = null
    var action: ActionEntity? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Branch numbers follow the order of names in options. An unknown key such as "extra" hits
      // -1, and both its name and its value are skipped.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> action = actionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ArticleContentDto.DocumentDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        action = action
    )
  }

  override fun toJson(writer: JsonWriter, value: ArticleContentDto.DocumentDto?) {
    // A null DTO throws NullPointerException here; callers that need to write null must wrap the
    // adapter with nullSafe(), as the message says.
    val value_ = Objects.requireNonNull<ArticleContentDto.DocumentDto>(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("action")
    actionAdapter.toJson(writer, value_.action)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ArticleContentDto.DocumentDto)"
}
