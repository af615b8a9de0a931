/*
 * Reads and writes NotificationSettingsEntity with a single nullable Boolean adapter shared by
 * both keys. Unlike the other settings adapters here, fromJson never throws for a null or missing
 * key: each field simply stays null, and unknown keys are skipped. toJson passes each flag, null
 * included, to that same adapter.
 */
package dk.tallazo.tv2regionerne.feature_settings.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NotificationSettingsEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationSettingsEntity>() {

    private val options: JsonReader.Options = JsonReader.Options.of("breakingNews", "newPlayContent")
    /**
     * javaObjectType gives the boxed java.lang.Boolean, so the adapter turns JSON null into a
     * Kotlin null instead of failing.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "breakingNews"
    )

    override fun fromJson(reader: JsonReader): NotificationSettingsEntity {
        var breakingNews: Boolean? = null
        var newPlayContent: Boolean? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, and an explicit null resets the
                // flag to null.
                0 -> breakingNews = booleanAdapter.fromJson(reader)
                1 -> newPlayContent = booleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return NotificationSettingsEntity(
            breakingNews = breakingNews,
            newPlayContent = newPlayContent
        )
    }

    override fun toJson(writer: JsonWriter, value: NotificationSettingsEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("breakingNews")
        booleanAdapter.toJson(writer, value.breakingNews)
        writer.name("newPlayContent")
        booleanAdapter.toJson(writer, value.newPlayContent)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NotificationSettingsEntity)"
}
