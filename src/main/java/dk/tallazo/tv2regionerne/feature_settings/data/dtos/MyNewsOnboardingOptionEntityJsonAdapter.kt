/*
 * Reads and writes MyNewsOnboardingOptionEntity as a JSON object with two string fields, id and
 * name. fromJson walks the object once and matches each key against the options list. A repeated
 * key keeps its last value, and unknown keys are discarded. The entity is built only after
 * endObject, so both fields must have appeared. toJson always emits both keys in a fixed order and
 * throws on a null value rather than writing JSON null.
 */
package dk.tallazo.tv2regionerne.feature_settings.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MyNewsOnboardingOptionEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MyNewsOnboardingOptionEntity>() {

    /**
     * Index order here (id = 0, name = 1) must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    override fun fromJson(reader: JsonReader): MyNewsOnboardingOptionEntity {
        var id: String? = null
        var name: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for id fails immediately, before the object is
                    // finished.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // A key absent from the input, e.g. {"id":"x"}, reaches here with name still null and
        // throws missingProperty.
        return MyNewsOnboardingOptionEntity(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: MyNewsOnboardingOptionEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MyNewsOnboardingOptionEntity)"
}
