/*
 * Reads and writes ModulePageHeaderEntity.Logo as a JSON object with two optional boolean keys.
 * fromJson walks the object's names, matches each against the options table by index, and builds
 * Logo only after endObject. Unknown keys are skipped. toJson writes both keys in a fixed order.
 */
package dk.tallazo.tv2regionerne.feature_module_page.data.dtos

import dk.tallazo.tv2regionerne.feature_module_page.data.dtos.ModulePageHeaderEntity.Logo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ModulePageHeaderEntity_LogoJsonAdapter(moshi: Moshi) :
    JsonAdapter<Logo>() {
  /**
   * The index order here must match the 0 and 1 branches in fromJson; reordering the names would
   * swap the two fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("showSettings", "showSearch")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "showSettings")

  override fun toString(): String = "GeneratedJsonAdapter(ModulePageHeaderEntity.Logo)"

  override fun fromJson(reader: JsonReader): Logo {
    var showSettings: Boolean? = null
    var showSearch: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> showSettings = booleanAdapter.fromJson(reader)
        1 -> showSearch = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Logo(
        showSettings = showSettings,
        showSearch = showSearch
        )
  }

  override fun toJson(writer: JsonWriter, value: Logo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("showSettings")
    booleanAdapter.toJson(writer, value.showSettings)
    writer.name("showSearch")
    booleanAdapter.toJson(writer, value.showSearch)
    writer.endObject()
  }
}
