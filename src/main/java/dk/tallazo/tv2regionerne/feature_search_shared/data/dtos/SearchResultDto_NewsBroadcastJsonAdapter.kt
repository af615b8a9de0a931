/*
 * Reads and writes SearchResultDto.NewsBroadcast as a JSON object with Moshi, in the same way as
 * the Episode adapter but with a date field in place of subtitle. fromJson matches each key to its
 * index in options, reads it with that field's adapter and builds the object only after endObject.
 * title and imageUrl must be present and non-null. date, duration and action may be null or
 * missing. toJson writes all five names in a fixed order.
 */
package dk.tallazo.tv2regionerne.feature_search_shared.data.dtos

import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.ActionEntity
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.DurationEntity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class SearchResultDto_NewsBroadcastJsonAdapter(moshi: Moshi) : JsonAdapter<SearchResultDto.NewsBroadcast>() {
    /**
     * selectName returns these positions, so reordering the names means renumbering the branches
     * in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "title",
            "date",
            "imageUrl",
            "duration",
            "action",
        )
    /**
     * Shared by the two required fields, title and imageUrl; fromJson rejects null for both.
     */
    private val stringNullableAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title",
        )
    private val dateAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "date")
    private val durationEntityNullableAdapter: JsonAdapter<DurationEntity?> =
        moshi.adapter(DurationEntity::class.java, emptySet(), "duration")
    private val actionEntityNullableAdapter: JsonAdapter<ActionEntity?> =
        moshi.adapter(ActionEntity::class.java, emptySet(), "action")

    override fun toString(): String = "GeneratedJsonAdapter(SearchResultDto.NewsBroadcast)"

    override fun fromJson(reader: JsonReader): SearchResultDto.NewsBroadcast {
        var title: String? = null
        var date: String? = null
        var imageUrl: String? = null
        var duration: DurationEntity? = null
        var action: ActionEntity? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unlisted key gives -1 and is skipped along with its value, and a repeated key
            // keeps only its last value.
            when (reader.selectName(options)) {
                0 -> title =
                    stringNullableAdapter
                        .fromJson(reader) ?: throw Util.unexpectedNull(
                        "title",
                        "title",
                        reader,
                    )
                1 -> date = dateAdapter.fromJson(reader)
                2 -> imageUrl =
                    stringNullableAdapter
                        .fromJson(reader) ?: throw Util.unexpectedNull(
                        "imageUrl",
                        "imageUrl",
                        reader,
                    )
                3 -> duration = durationEntityNullableAdapter.fromJson(reader)
                4 -> action = actionEntityNullableAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"imageUrl":"x"} reaches here without a title and throws missingProperty
        // for title, whereas "title":null would already have failed inside the loop.
        return SearchResultDto.NewsBroadcast(
            title = title
                ?: throw Util.missingProperty("title", "title", reader),
            date = date,
            imageUrl = imageUrl
                ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
            duration = duration,
            action = action,
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchResultDto.NewsBroadcast?) {
        // A null value is rejected here; nullSafe() is needed to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringNullableAdapter.toJson(writer, value.title)
        writer.name("date")
        dateAdapter.toJson(writer, value.date)
        writer.name("imageUrl")
        stringNullableAdapter.toJson(writer, value.imageUrl)
        writer.name("duration")
        durationEntityNullableAdapter.toJson(writer, value.duration)
        writer.name("action")
        actionEntityNullableAdapter.toJson(writer, value.action)
        writer.endObject()
    }
}
