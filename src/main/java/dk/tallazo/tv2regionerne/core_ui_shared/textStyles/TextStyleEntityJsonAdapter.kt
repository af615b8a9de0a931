/*
 * Reads and writes TextStyleEntity as a JSON object with Moshi, in the shape Moshi's codegen
 * produces. fromJson walks the object once, matches each key against a prebuilt options table by
 * index, and collects values into nullable locals. It then builds the entity and throws for any
 * required key that never appeared. toJson writes the six keys in one fixed order. The string and
 * float delegate adapters are looked up once from the Moshi instance at construction and shared by
 * both directions.
 */
package dk.tallazo.tv2regionerne.core_ui_shared.textStyles

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TextStyleEntityJsonAdapter(moshi: Moshi) : JsonAdapter<TextStyleEntity>() {
    /**
     * selectName returns a position in this list, so the when branches in fromJson depend on this
     * order: "name" is 0 and "lineSpacingExtra" is 5. Reordering the keys here means renumbering
     * those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "font",
            "text_color", "text_size", "letter_spacing", "lineSpacingExtra")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    /**
     * Float::class.java is the primitive float, used for the required sizes; the boxed type below
     * backs the optional letter spacing.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
            emptySet(), "textSize")

    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
            emptySet(), "letterSpacing")

    /**
     * Each local stays null until its key is read, which is how the missing-key checks at the end
     * tell an absent key from a present one.
     */
    override fun fromJson(reader: JsonReader): TextStyleEntity {
        var name: String? = null
        var font: String? = null
        var textColor: String? = null
        var textSize: Float? = null
        var letterSpacing: Float? = null
        var lineSpacingExtra: Float? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one. Explicit JSON
            // nulls for required keys throw at once through Util.unexpectedNull.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                1 -> font = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("font",
                        "font", reader)
                2 -> textColor = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("textColor", "text_color", reader)
                3 -> textSize = floatAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("textSize", "text_size", reader)
                // A null or absent letter_spacing both leave this null without throwing.
                4 -> letterSpacing = nullableFloatAdapter.fromJson(reader)
                5 -> lineSpacingExtra = floatAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("lineSpacingExtra", "lineSpacingExtra", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown key and its whole value are discarded, so extra fields in the
                    // feed do not fail parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required key never seen throws here, naming both the Kotlin and the JSON name.
        // Example: {"name":"a","font":"b"} fails at textColor / text_color.
        return TextStyleEntity(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                font = font ?: throw Util.missingProperty("font", "font", reader),
                textColor = textColor ?: throw Util.missingProperty("textColor", "text_color",
                        reader),
                textSize = textSize ?: throw Util.missingProperty("textSize", "text_size", reader),
                letterSpacing = letterSpacing,
                lineSpacingExtra = lineSpacingExtra ?: throw
                    Util.missingProperty("lineSpacingExtra", "lineSpacingExtra", reader)
        )
    }

    /**
     * A null entity throws instead of writing JSON null; callers that need nulls must use the
     * nullSafe() wrapper that the message names.
     */
    override fun toJson(writer: JsonWriter, value: TextStyleEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("font")
        stringAdapter.toJson(writer, value.font)
        writer.name("text_color")
        stringAdapter.toJson(writer, value.textColor)
        writer.name("text_size")
        floatAdapter.toJson(writer, value.textSize)
        writer.name("letter_spacing")
        nullableFloatAdapter.toJson(writer, value.letterSpacing)
        writer.name("lineSpacingExtra")
        floatAdapter.toJson(writer, value.lineSpacingExtra)
        writer.endObject()
    }

    /**
     * Returns the fixed label GeneratedJsonAdapter(TextStyleEntity).
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("TextStyleEntity").append(')') }
}
