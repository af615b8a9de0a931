/*
 * Reads and writes SizeEntity as a JSON object with integer width and height members, using an Int
 * adapter obtained from Moshi when this adapter is built. fromJson gathers both members in any
 * order into nullable locals and ignores unknown names. It throws after the object closes if
 * either member is absent, and a member that is present but JSON null throws immediately. toJson
 * requires a non-null entity and writes width then height.
 */
package dk.tallazo.tv2regionerne.shared_entities.data.dto.misc

import java.lang.reflect.Type
import java.util.Objects
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class SizeEntityJsonAdapter(moshi: Moshi) : JsonAdapter<SizeEntity>() {
    /**
     * selectName returns the index into this list, so the order here fixes the 0 and 1 branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("width", "height")
    private val intAdapter: JsonAdapter<Int>
    override fun fromJson(reader: JsonReader): SizeEntity {
        reader.beginObject()
        var width: Int? = null
        var height: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    width = intAdapter.fromJson(reader)
                    if (width == null) {
                        throw Util.unexpectedNull(
                                "width", "width", reader
                        )
                    }
                }
                1 -> {
                    height = intAdapter.fromJson(reader)
                    if (height == null) {
                        throw Util.unexpectedNull(
                                "height", "height", reader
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
        if (width == null) {
            throw Util.missingProperty(
                    "width", "width", reader
            )
        }
        // Example: {"width": 320} passes the width check and fails here, reporting height as
        // missing.
        if (height == null) {
            throw Util.missingProperty(
                    "height", "height", reader
            )
        }
        return SizeEntity(
                width, height
        )
    }

    override fun toJson(writer: JsonWriter, entity: SizeEntity?) {
        // Null entities are rejected, so callers that need null output must wrap this adapter with
        // nullSafe().
        Objects.requireNonNull(entity, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("width")
        intAdapter.toJson(writer, entity!!.width)
        writer.name("height")
        intAdapter.toJson(writer, entity.height)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "SizeEntity" + ")"
    }

    init {
        intAdapter = moshi.adapter<Int>(Int::class.java as Type, emptySet<Annotation>(), "width")
    }
}
