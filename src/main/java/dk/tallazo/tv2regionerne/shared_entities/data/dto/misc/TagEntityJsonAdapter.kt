/*
 * Converts TagEntity to and from a JSON object with the members title, primaryColor and style.
 * Moshi supplies three delegate adapters at construction: a String one for title, a ColorEntity
 * one for the nested color object, and a nullable String one for style. fromJson requires title
 * and primaryColor to be present and non-null. style may be absent or null, and in either case it
 * stays null. toJson writes the members in that same order.
 */
package dk.tallazo.tv2regionerne.shared_entities.data.dto.misc

import java.io.IOException
import java.util.Objects
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class TagEntityJsonAdapter(moshi: Moshi) : JsonAdapter<TagEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "primaryColor", "style")
    private val stringAdapter: JsonAdapter<String>
    private val colorEntityAdapter: JsonAdapter<ColorEntity>
    /**
     * Used for style, whose branch has no null check, so a JSON null style is stored as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?>

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): TagEntity {
        reader.beginObject()
        var title: String? = null
        var primaryColor: ColorEntity? = null
        var style: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull(
                                "title", "title", reader
                        )
                    }
                }
                1 -> {
                    primaryColor = colorEntityAdapter.fromJson(reader)
                    if (primaryColor == null) {
                        throw Util.unexpectedNull(
                                "primaryColor", "primaryColor", reader
                        )
                    }
                }
                // style has no missingProperty check after the loop either, so an absent style
                // also yields null.
                2 -> style = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (title == null) {
            throw Util.missingProperty(
                    "title", "title", reader
            )
        }
        // Example: {"title": "Nyt", "style": "line"} passes the title check and fails here because
        // primaryColor never appeared.
        if (primaryColor == null) {
            throw Util.missingProperty(
                    "primaryColor", "primaryColor", reader
            )
        }
        return TagEntity(
                title, primaryColor, style
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, entity: TagEntity?) {
        // A null entity is rejected with a NullPointerException carrying the given message.
        Objects.requireNonNull(entity, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, entity!!.title)
        writer.name("primaryColor")
        // The nested color object is written by the ColorEntity adapter that Moshi supplied.
        colorEntityAdapter.toJson(writer, entity.primaryColor)
        writer.name("style")
        nullableStringAdapter.toJson(writer, entity.style)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "TagEntity" + ")"
    }

    init {
        stringAdapter = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "title")
        colorEntityAdapter = moshi.adapter<ColorEntity>(ColorEntity::class.java, emptySet<Annotation>(), "primaryColor")
        nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet<Annotation>(), "style")
    }
}
