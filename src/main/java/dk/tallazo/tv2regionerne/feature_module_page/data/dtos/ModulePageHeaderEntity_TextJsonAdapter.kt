/*
 * Reads and writes ModulePageHeaderEntity.Text as a JSON object in which title is required and
 * non-null, while showSettings, showSearch and style may be missing or null. fromJson gathers
 * values into local variables as it walks the object's names, skipping unknown keys, then checks
 * title before it builds Text. toJson writes all four keys in a fixed order and hands null fields
 * to the nullable adapters as they are.
 */
package dk.tallazo.tv2regionerne.feature_module_page.data.dtos

import dk.tallazo.tv2regionerne.feature_module_page.data.dtos.ModulePageHeaderEntity.Text
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ModulePageHeaderEntity_TextJsonAdapter(moshi: Moshi) :
    JsonAdapter<Text>() {
  /**
   * The indexes 0 to 3 that selectName returns follow this order, and the branches in fromJson
   * depend on it.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("title", "showSettings", "showSearch", "style")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "showSettings")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "style")

  override fun toString(): String = "GeneratedJsonAdapter(ModulePageHeaderEntity.Text)"

  override fun fromJson(reader: JsonReader): Text {
    var title: String? = null
    var showSettings: Boolean? = null
    var showSearch: Boolean? = null
    var style: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "title": null fails here with unexpectedNull. A missing title gets through
        // the loop and fails below with missingProperty; for example, {"showSearch":true} ends at
        // that check. If a key repeats, the last value read wins.
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        1 -> showSettings = booleanAdapter.fromJson(reader)
        2 -> showSearch = booleanAdapter.fromJson(reader)
        3 -> style = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Text(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        showSettings = showSettings,
        showSearch = showSearch,
        style = style
        )
  }

  override fun toJson(writer: JsonWriter, value: Text?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("showSettings")
    booleanAdapter.toJson(writer, value.showSettings)
    writer.name("showSearch")
    booleanAdapter.toJson(writer, value.showSearch)
    writer.name("style")
    nullableStringAdapter.toJson(writer, value.style)
    writer.endObject()
  }
}
