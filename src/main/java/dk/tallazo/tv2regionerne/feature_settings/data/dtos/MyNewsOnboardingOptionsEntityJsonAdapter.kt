/*
 * Converts MyNewsOnboardingOptionsEntity to and from a JSON object with two required array fields,
 * locations and sections. Both arrays go through one shared list adapter obtained from Moshi,
 * which hands each element to the adapter Moshi supplies for MyNewsOnboardingOptionEntity.
 * fromJson fills the two locals as keys arrive in any order and skips unknown keys. It builds the
 * entity only once the object is closed. toJson writes locations, then sections.
 */
package dk.tallazo.tv2regionerne.feature_settings.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MyNewsOnboardingOptionsEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MyNewsOnboardingOptionsEntity>() {

    private val options: JsonReader.Options = JsonReader.Options.of("locations", "sections")
    /**
     * One adapter is shared by both lists because they have the same element type.
     */
    private val listAdapter: JsonAdapter<List<MyNewsOnboardingOptionEntity>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MyNewsOnboardingOptionEntity::class.java),
            emptySet(),
            "locations"
        )

    override fun fromJson(reader: JsonReader): MyNewsOnboardingOptionsEntity {
        var locations: List<MyNewsOnboardingOptionEntity>? = null
        var sections: List<MyNewsOnboardingOptionEntity>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null array is rejected here, while an empty array [] is accepted
                    // and yields an empty list.
                    locations = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "locations",
                        "locations",
                        reader
                    )
                }
                1 -> {
                    sections =
                        listAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "sections",
                            "sections",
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
        // Either key missing, as in {"locations":[]}, throws missingProperty for that key.
        return MyNewsOnboardingOptionsEntity(
            locations = locations ?: throw Util.missingProperty("locations", "locations", reader),
            sections = sections ?: throw Util.missingProperty("sections", "sections", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MyNewsOnboardingOptionsEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("locations")
        listAdapter.toJson(writer, value.locations)
        writer.name("sections")
        listAdapter.toJson(writer, value.sections)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(MyNewsOnboardingOptionsEntity)"
}
