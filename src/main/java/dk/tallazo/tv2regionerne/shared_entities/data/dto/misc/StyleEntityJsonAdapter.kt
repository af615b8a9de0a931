/*
 * Reads and writes StyleEntity as a JSON object with one required string member, theme, using a
 * String adapter fetched from Moshi at construction. Other members are skipped. A null theme value
 * throws as soon as it is read, while an object without theme throws only after the closing brace.
 */
package dk.tallazo.tv2regionerne.shared_entities.data.dto.misc

import java.io.IOException
import java.lang.reflect.Type
import java.util.Objects
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class StyleEntityJsonAdapter(moshi: Moshi) : JsonAdapter<StyleEntity>() {
    /**
     * selectName can return only index 0 or -1, matching the two branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("theme")
    private val stringAdapter: JsonAdapter<String>

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): StyleEntity {
        reader.beginObject()
        var theme: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    theme = stringAdapter.fromJson(reader)
                    if (theme == null) {
                        throw Util.unexpectedNull(
                                "theme", "theme", reader
                        )
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"mode": "x"} skips the unknown member and reaches this check with theme still
        // null, raising missingProperty.
        if (theme == null) {
            throw Util.missingProperty(
                    "theme", "theme", reader
            )
        }
        return StyleEntity(
                theme
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, entity: StyleEntity?) {
        // A null entity is rejected rather than written as JSON null.
        Objects.requireNonNull(entity, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("theme")
        stringAdapter.toJson(writer, entity!!.theme)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "StyleEntity" + ")"
    }

    init {
        stringAdapter = moshi.adapter<String>(String::class.java as Type, emptySet<Annotation>(), "theme")
    }
}
