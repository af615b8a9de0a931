/*
 * Converts a SectionEntity to and from a JSON object with the keys id, showSeparators, breakpoints
 * and modules, and hands each field to a Moshi adapter fetched once in the constructor. fromJson
 * reads the keys in any order into nullable locals and skips unknown keys. It builds the entity
 * only after the object closes, so a key that is absent or explicitly null fails with a Moshi
 * exception that names the key. toJson writes all four keys in a fixed order and rejects a null
 * value.
 */
package dk.tallazo.tv2regionerne.shared_entities.data.dto.modules

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter(SectionEntity)
 */
public class SectionEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SectionEntity>() {
    /**
     * selectName returns the index of the matched name in this list, and those indexes are the
     * numbers in fromJson's when branches, so reordering these names would put values into the
     * wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "showSeparators", "breakpoints", "modules")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * The adapter is requested for the primitive boolean type, which matches the non-null
     * showSeparators field.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "showSeparators")

    private val breakPointCollectionEntityAdapter: JsonAdapter<BreakPointCollectionEntity> =
        moshi.adapter(BreakPointCollectionEntity::class.java, emptySet(), "breakpoints")

    /**
     * Types.newParameterizedType builds the List<ModuleEntity> type so that Moshi reads each
     * element through whatever adapter is registered for ModuleEntity.
     */
    private val listOfModuleEntityAdapter: JsonAdapter<List<ModuleEntity>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ModuleEntity::class.java), emptySet(), "modules")

    override fun fromJson(reader: JsonReader): SectionEntity {
        reader.beginObject()
        var id: String? = null
        var showSeparators: Boolean? = null
        var breakpoints: BreakPointCollectionEntity? = null
        var modules: List<ModuleEntity>? = null
        // A repeated key is read again and overwrites the earlier value, so the last occurrence
        // wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null throws at once, before the
                // missing-property checks below are reached.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> showSeparators = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showSeparators",
                        "showSeparators", reader)
                2 -> breakpoints = breakPointCollectionEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("breakpoints",
                        "breakpoints", reader)
                3 -> modules = listOfModuleEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modules", "modules",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName consumes the key and skipValue consumes its whole value, including
                    // nested objects or arrays, which keeps the reader positioned at the next key.
                    reader.skipValue()
                }
            }
        }
        // endObject runs before the required-field checks, so the checks see the whole object and
        // report whichever field is missing.
        reader.endObject()
        // For example, {"id":"a","showSeparators":true,"modules":[]} has no breakpoints key, so it
        // reaches this point and throws missingProperty for breakpoints.
        return SectionEntity(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            showSeparators = showSeparators ?: throw Util.missingProperty("showSeparators", "showSeparators", reader),
            breakpoints = breakpoints ?: throw Util.missingProperty("breakpoints", "breakpoints", reader),
            modules = modules ?: throw Util.missingProperty("modules", "modules", reader)
        )
    }

    /**
     * Nullable values must go through nullSafe(), which writes JSON null itself and never passes
     * null to this method.
     */
    override fun toJson(writer: JsonWriter, value_: SectionEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is always written, and the keys match the names in options, so output read
        // back by fromJson fills all four fields.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("showSeparators")
        booleanAdapter.toJson(writer, value_.showSeparators)
        writer.name("breakpoints")
        breakPointCollectionEntityAdapter.toJson(writer, value_.breakpoints)
        writer.name("modules")
        listOfModuleEntityAdapter.toJson(writer, value_.modules)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("SectionEntity").append(')')
        }
}
