/*
 * Converts OnboardingEntity to and from a JSON object with one required string key, type. fromJson
 * skips every other key and rejects a null type as soon as it is read, and a missing type after
 * the object closes. toJson throws on a null value instead of writing JSON null.
 */
package dk.tallazo.tv2regionerne.feature_module_page.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class OnboardingEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<OnboardingEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "type")

  override fun toString(): String = "GeneratedJsonAdapter(OnboardingEntity)"

  override fun fromJson(reader: JsonReader): OnboardingEntity {
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If type appears twice, the last value read wins, because each match overwrites the local
        // variable.
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OnboardingEntity(
        type = type ?: throw Util.missingProperty("type", "type", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: OnboardingEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
