/*
 * Reads and writes SearchResultDto.Episode as a JSON object with Moshi. fromJson walks the
 * object's keys, matches each one against the options table by index and reads its value with that
 * field's adapter, keeping the results in local variables until endObject. title and imageUrl are
 * required: an explicit JSON null fails at once, and an absent key fails after the object ends.
 * subtitle, duration and action may be null or absent. toJson writes the same five names in the
 * same order.
 */
package dk.tallazo.tv2regionerne.feature_search_shared.data.dtos

import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.ActionEntity
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.DurationEntity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class SearchResultDto_EpisodeJsonAdapter(moshi: Moshi) : JsonAdapter<SearchResultDto.Episode>() {
    /**
     * The position of each name here is the index selectName returns, and it must stay in step
     * with the branches of fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "title",
            "subtitle",
            "imageUrl",
            "duration",
            "action",
        )
    /**
     * One String adapter serves both required fields, title and imageUrl; the null check for them
     * is done in fromJson, not by the adapter.
     */
    private val stringNullableAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title",
        )
    private val subtitleAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "subtitle")
    private val durationEntityNullableAdapter: JsonAdapter<DurationEntity?> =
        moshi.adapter(DurationEntity::class.java, emptySet(), "duration")
    private val actionEntityNullableAdapter: JsonAdapter<ActionEntity?> =
        moshi.adapter(ActionEntity::class.java, emptySet(), "action")

    override fun toString(): String = "GeneratedJsonAdapter(SearchResultDto.Episode)"

    override fun fromJson(reader: JsonReader): SearchResultDto.Episode {
        var title: String? = null
        var subtitle: String? = null
        var imageUrl: String? = null
        var duration: DurationEntity? = null
        var action: ActionEntity? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys not listed in options give -1 and are dropped together with their value, so
            // extra server fields do no harm. A key that appears twice is read twice, and the
            // later value wins.
            when (reader.selectName(options)) {
                0 -> title =
                    stringNullableAdapter
                        .fromJson(reader) ?: throw Util.unexpectedNull(
                        "title",
                        "title",
                        reader,
                    )
                1 -> subtitle = subtitleAdapter.fromJson(reader)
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
        // For example, {"title":"A","imageUrl":null} stops at that value with unexpectedNull,
        // while {"title":"A"} reads to the end and then throws missingProperty for imageUrl; both
        // throw JsonDataException.
        return SearchResultDto.Episode(
            title = title
                ?: throw Util.missingProperty("title", "title", reader),
            subtitle = subtitle,
            imageUrl = imageUrl
                ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
            duration = duration,
            action = action,
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchResultDto.Episode?) {
        // A null value is rejected here; wrapping this adapter in nullSafe() writes JSON null
        // instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringNullableAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        subtitleAdapter.toJson(writer, value.subtitle)
        writer.name("imageUrl")
        stringNullableAdapter.toJson(writer, value.imageUrl)
        writer.name("duration")
        durationEntityNullableAdapter.toJson(writer, value.duration)
        writer.name("action")
        actionEntityNullableAdapter.toJson(writer, value.action)
        writer.endObject()
    }
}
