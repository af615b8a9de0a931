/*
 * Reads and writes ModuleEntity as a JSON object with the keys id, style, header and body, passing
 * each value to an adapter taken from the Moshi instance at construction. fromJson collects fields
 * in any order into locals, skips unknown keys and builds the entity only after endObject, so
 * required fields are checked once the whole object has been read.
 */
package dk.tallazo.tv2regionerne.shared_entities.data.dto.modules

import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.StyleEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ModuleEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ModuleEntity>() {
  /**
   * The order of keys here fixes the indices selectName returns in fromJson: 0 id, 1 style, 2
   * header, 3 body.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "style",
      "header",
      "body")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableStyleEntityAdapter: JsonAdapter<StyleEntity?> =
      moshi.adapter(StyleEntity::class.java, emptySet(), "style")

  private val nullableModuleHeaderEntityAdapter: JsonAdapter<ModuleHeaderEntity?> =
      moshi.adapter(ModuleHeaderEntity::class.java, emptySet(), "header")

  private val moduleBodyEntityAdapter: JsonAdapter<ModuleBodyEntity> =
      moshi.adapter(ModuleBodyEntity::class.java, emptySet(), "body")

  override fun fromJson(reader: JsonReader): ModuleEntity {
    var id: String? = null
    var style: StyleEntity? = null
    var header: ModuleHeaderEntity? = null
    var body: ModuleBodyEntity? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An explicit JSON null for id or body throws at once, while a key that is absent altogether
      // is caught below by missingProperty.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> style = nullableStyleEntityAdapter.fromJson(reader)
        2 -> header = nullableModuleHeaderEntityAdapter.fromJson(reader)
        3 -> body = moduleBodyEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body",
            "body", reader)
        -1 -> {
          // Unknown keys are skipped, name and value, so extra fields in the payload do not break
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ModuleEntity(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        style = style,
        header = header,
        body = body ?: throw Util.missingProperty("body", "body", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ModuleEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All four keys are written every time, and a null style or header goes out as JSON null
    // through its nullable adapter.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("style")
    nullableStyleEntityAdapter.toJson(writer, value_.style)
    writer.name("header")
    nullableModuleHeaderEntityAdapter.toJson(writer, value_.header)
    writer.name("body")
    moduleBodyEntityAdapter.toJson(writer, value_.body)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ModuleEntity").append(')') }
}
