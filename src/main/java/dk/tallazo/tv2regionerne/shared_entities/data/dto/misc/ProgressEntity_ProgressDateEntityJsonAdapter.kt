/*
 * Converts JSON objects with startDate and endDate members to and from
 * ProgressEntity.ProgressDateEntity through Moshi's streaming reader and writer. A single Date
 * adapter, looked up from the Moshi instance at construction, handles both members in both
 * directions. Reading collects members in any order into local nullables and skips unknown names.
 * It builds the entity only after the closing brace, once both dates have been seen. Writing emits
 * startDate then endDate.
 */
package dk.tallazo.tv2regionerne.shared_entities.data.dto.misc

import java.util.Date
import java.util.Objects
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ProgressEntity_ProgressDateEntityJsonAdapter(moshi: Moshi) : JsonAdapter<ProgressEntity.ProgressDateEntity>() {
    /**
     * Option indices match the when branches in fromJson: 0 is startDate, 1 is endDate, and -1 is
     * any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("startDate", "endDate")
    private val dateAdapter: JsonAdapter<Date>
    override fun fromJson(reader: JsonReader): ProgressEntity.ProgressDateEntity {
        reader.beginObject()
        var startDate: Date? = null
        var endDate: Date? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    startDate = dateAdapter.fromJson(reader)
                    // A member that is present but JSON null fails here with unexpectedNull, which
                    // is a different failure from the missingProperty one after the loop for an
                    // absent member.
                    if (startDate == null) {
                        throw Util.unexpectedNull(
                                "startDate", "startDate", reader
                        )
                    }
                }
                1 -> {
                    endDate = dateAdapter.fromJson(reader)
                    if (endDate == null) {
                        throw Util.unexpectedNull(
                                "endDate", "endDate", reader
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
        // This check runs only after endObject, so a member may appear anywhere in the object. If
        // a name repeats, the last value wins because each read overwrites the local.
        if (startDate == null) {
            throw Util.missingProperty(
                    "startDate", "startDate", reader
            )
        }
        if (endDate == null) {
            throw Util.missingProperty(
                    "endDate", "endDate", reader
            )
        }
        return ProgressEntity.ProgressDateEntity(
                startDate, endDate
        )
    }

    override fun toJson(writer: JsonWriter, entity: ProgressEntity.ProgressDateEntity?) {
        Objects.requireNonNull(entity, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("startDate")
        dateAdapter.toJson(writer, entity!!.startDate)
        writer.name("endDate")
        dateAdapter.toJson(writer, entity.endDate)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ProgressEntity.ProgressDateEntity" + ")"
    }

    init {
        dateAdapter = moshi.adapter<Date>(Date::class.java, emptySet<Annotation>(), "startDate")
    }
}
