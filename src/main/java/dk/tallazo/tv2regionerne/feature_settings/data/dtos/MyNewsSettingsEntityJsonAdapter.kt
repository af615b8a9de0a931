/*
 * Serialises MyNewsSettingsEntity to and from a JSON object with three required keys: two arrays
 * of option objects and a boolean. fromJson reads keys in any order and routes each one, by its
 * index in options, to the matching adapter. It discards any key it does not know, together with
 * that key's value. A null value fails at once with unexpectedNull, while a key that never appears
 * fails after endObject with missingProperty. toJson writes all three keys in a fixed order.
 */
package dk.tallazo.tv2regionerne.feature_settings.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MyNewsSettingsEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MyNewsSettingsEntity>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("locations", "sections", "requireOnboarding")
    private val listAdapter: JsonAdapter<List<MyNewsOnboardingOptionEntity>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MyNewsOnboardingOptionEntity::class.java),
            emptySet(),
            "locations"
        )
    /**
     * Boolean::class.java is the primitive boolean class, matching the non-nullable
     * requireOnboarding field.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "requireOnboarding"
    )

    override fun fromJson(reader: JsonReader): MyNewsSettingsEntity {
        var locations: List<MyNewsOnboardingOptionEntity>? = null
        var sections: List<MyNewsOnboardingOptionEntity>? = null
        var requireOnboarding: Boolean? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // selectName returns 0, 1 or 2 by position in options, or -1 for an unrecognised key;
            // for example, "extra" goes to the -1 branch.
            when (reader.selectName(options)) {
                0 -> {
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
                2 -> {
                    requireOnboarding = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "requireOnboarding",
                        "requireOnboarding",
                        reader
                    )
                }
                -1 -> {
                    // Both the unknown name and its whole value, even a nested object or array,
                    // must be consumed so that the next hasNext sees the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // For example, {"locations":[],"sections":[]} without requireOnboarding throws
        // missingProperty rather than defaulting to false.
        return MyNewsSettingsEntity(
            locations = locations ?: throw Util.missingProperty("locations", "locations", reader),
            sections = sections ?: throw Util.missingProperty("sections", "sections", reader),
            requireOnboarding = requireOnboarding
                ?: throw Util.missingProperty("requireOnboarding", "requireOnboarding", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MyNewsSettingsEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("locations")
        listAdapter.toJson(writer, value.locations)
        writer.name("sections")
        listAdapter.toJson(writer, value.sections)
        writer.name("requireOnboarding")
        booleanAdapter.toJson(writer, value.requireOnboarding)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MyNewsSettingsEntity)"
}
