/*
 * Reads and writes PaginationEntity as a JSON object whose only known key is nextPageUrl. No key
 * is required, so an empty object {} yields a PaginationEntity whose nextPageUrl is null.
 */
package dk.tallazo.tv2regionerne.shared_entities.data.dto.modules

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaginationEntityJsonAdapter(moshi: Moshi) : JsonAdapter<PaginationEntity>() {

    private val options = JsonReader.Options.of("nextPageUrl")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "nextPageUrl")

    override fun fromJson(reader: JsonReader): PaginationEntity {
        var nextPageUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for nextPageUrl, the only option, and -1 for any other key.
            when (reader.selectName(options)) {
                0 -> {
                    nextPageUrl = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader in step for the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return PaginationEntity(
            nextPageUrl = nextPageUrl
        )
    }

    override fun toJson(writer: JsonWriter, value: PaginationEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The key is always written, as JSON null when there is no next page.
        writer.beginObject()
        writer.name("nextPageUrl")
        nullableStringAdapter.toJson(writer, value.nextPageUrl)
        writer.endObject()
    }

    override fun toString() = buildString(40) {
        append("GeneratedJsonAdapter(").append("PaginationEntity").append(')')
    }
}
