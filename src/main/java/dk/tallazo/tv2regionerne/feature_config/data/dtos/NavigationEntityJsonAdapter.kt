/*
 * Converts NavigationEntity to and from JSON. It has a single required tabBar array, which is read
 * and written through a Moshi list adapter for NavigationTabEntity elements.
 */
package dk.tallazo.tv2regionerne.feature_config.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import dk.tallazo.tv2regionerne.shared_entities.data.dto.config.NavigationTabEntity
import java.io.IOException

class NavigationEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NavigationEntity>() {
    private val options =
        JsonReader.Options.of(
            "tabBar",
        )

    /**
     * The parameterized List type lets Moshi choose the element adapter for NavigationTabEntity.
     */
    private val tabBarAdapter =
        moshi.adapter<List<NavigationTabEntity>>(
            Types.newParameterizedType(List::class.java, NavigationTabEntity::class.java),
            emptySet(),
            "tabBar",
        )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): NavigationEntity {
        return reader.run {
            beginObject()
            var tabBar: List<NavigationTabEntity>? = null
            while (hasNext()) {
                when (selectName(options)) {
                    // A null tabBar fails at once, while an empty array is accepted and gives an
                    // empty list.
                    0 -> tabBar = tabBarAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "tabBar", "tabBar", reader)
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        // Skipping both the unknown name and its value lets extra fields pass
                        // without breaking parsing.
                        reader.skipValue()
                    }
                }
            }
            endObject()
            // A missing tabBar is only reported here, after endObject, so an input of {} throws
            // missingProperty.
            NavigationEntity(
                tabBar = tabBar ?: throw Util.missingProperty("tabBar", "tabBar", reader),
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: NavigationEntity?) {
        // As in the config adapter, a null root value is rejected, and nullSafe is needed to write
        // one.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        value.let { value ->
            writer.run {
                beginObject()
                name("tabBar")
                tabBarAdapter.toJson(writer, value.tabBar)
                endObject()
            }
        }
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("NavigationEntity").append(')')
    }
}
