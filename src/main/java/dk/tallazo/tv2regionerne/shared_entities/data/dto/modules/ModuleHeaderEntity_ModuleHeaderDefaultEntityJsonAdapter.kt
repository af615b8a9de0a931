/*
 * Reads and writes the default module header as a JSON object with title, button and style keys.
 * fromJson gathers values in any order, ignores unknown keys and requires only title; button and
 * style stay null when they are absent or null, and toJson writes all three keys back, nulls
 * included.
 */
package dk.tallazo.tv2regionerne.shared_entities.data.dto.modules

import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.ButtonEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ModuleHeaderEntity_ModuleHeaderDefaultEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ModuleHeaderEntity.ModuleHeaderDefaultEntity>() {
  /**
   * The position in this list is what selectName returns: 0 title, 1 button, 2 style.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "button", "style")

  /**
   * Used for title, whose JSON null is rejected in fromJson, while style reads through
   * nullableStringAdapter and may stay null.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "title")

  private val nullableButtonEntityAdapter: JsonAdapter<ButtonEntity?> =
      moshi.adapter(ButtonEntity::class.java, emptySet(), "button")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "style")

  override fun fromJson(reader: JsonReader): ModuleHeaderEntity.ModuleHeaderDefaultEntity {
    var title: String? = null
    var button: ButtonEntity? = null
    var style: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A title of JSON null throws unexpectedNull here, and a title key that is absent throws
        // missingProperty when the object is built.
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> button = nullableButtonEntityAdapter.fromJson(reader)
        2 -> style = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Both name and value are consumed, so the reader stands on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ModuleHeaderEntity.ModuleHeaderDefaultEntity(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        button = button,
        style = style
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: ModuleHeaderEntity.ModuleHeaderDefaultEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("button")
    nullableButtonEntityAdapter.toJson(writer, value_.button)
    writer.name("style")
    nullableStringAdapter.toJson(writer, value_.style)
    writer.endObject()
  }

  override fun toString(): String = buildString(80) {
      append("GeneratedJsonAdapter(").append("ModuleHeaderEntity.ModuleHeaderDefaultEntity").append(
      ')') }
}
