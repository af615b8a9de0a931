/*
 * Converts a SectionListEntity to and from a JSON object with an optional pagination key and a
 * required sections key. The section elements are delegated to the adapter Moshi supplies for
 * SectionEntity. Unknown keys are skipped. A missing or null sections key throws, while a missing
 * or null pagination simply leaves pagination null.
 */
package dk.tallazo.tv2regionerne.shared_entities.data.dto.modules

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter(SectionListEntity)
 */
public class SectionListEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SectionListEntity>() {
    /**
     * The indexes 0 and 1 in this list are the branch numbers that fromJson matches after
     * selectName.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pagination", "sections")

    /**
     * This adapter is typed as nullable and pagination has no null check below, so JSON null and
     * an absent key both produce null.
     */
    private val nullablePaginationEntityAdapter: JsonAdapter<PaginationEntity?> =
        moshi.adapter(PaginationEntity::class.java, emptySet(), "pagination")

    private val listOfSectionEntityAdapter: JsonAdapter<List<SectionEntity>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SectionEntity::class.java), emptySet(), "sections")

    override fun fromJson(reader: JsonReader): SectionListEntity {
        reader.beginObject()
        var pagination: PaginationEntity? = null
        var sections: List<SectionEntity>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated pagination key overwrites the earlier value, and a later null clears
                // it.
                0 -> pagination = nullablePaginationEntityAdapter.fromJson(reader)
                // A JSON null for sections throws here, while an empty array is accepted as an
                // empty list.
                1 -> sections = listOfSectionEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sections",
                        "sections", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // pagination passes through as read, but sections must have appeared, or missingProperty
        // reports it after the object has been fully consumed.
        return SectionListEntity(
            pagination = pagination,
            sections = sections ?: throw Util.missingProperty("sections", "sections", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SectionListEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pagination")
        // A null pagination is written as the key with a JSON null value rather than leaving the
        // key out, and fromJson reads that back as null.
        nullablePaginationEntityAdapter.toJson(writer, value_.pagination)
        writer.name("sections")
        listOfSectionEntityAdapter.toJson(writer, value_.sections)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("SectionListEntity").append(')')
        }
}
