/*
 * Reads and writes the ScrollingText banner as a JSON object with title, overline,
 * backgroundColor, textColor and action. fromJson assigns each recognized key to a local in
 * whatever order the keys arrive. It discards unknown keys together with their values, so extra
 * fields do not break parsing. Required fields are checked twice: an explicit null throws inside
 * the loop, and an absent key throws when the object is built. toJson emits the five keys in
 * declaration order through the same adapters.
 */
package dk.tallazo.tv2regionerne.feature_module_page.data.dtos

import dk.tallazo.tv2regionerne.feature_module_page.data.dtos.ModulePageBannerEntity.ScrollingText
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.ActionEntity
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.ColorEntity
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

internal class ModulePageBannerEntity_ScrollingTextJsonAdapter(moshi: Moshi) :
        JsonAdapter<ScrollingText>() {
    /**
     * selectName maps these names to 0 through 4 by position, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "overline", "backgroundColor",
            "textColor", "action")
    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")
    /**
     * This adapter is declared nullable, so a JSON null overline is kept as null, unlike title,
     * whose result is checked in fromJson.
     */
    private val overlineAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "overline")
    private val colorAdapter: JsonAdapter<ColorEntity> =
            moshi.adapter(ColorEntity::class.java, emptySet(), "backgroundColor")
    private val actionAdapter: JsonAdapter<ActionEntity?> =
            moshi.adapter(ActionEntity::class.java, emptySet(), "action")

    override fun fromJson(reader: JsonReader): ScrollingText {
        reader.beginObject()
        var title: String? = null
        var overline: String? = null
        var backgroundColor: ColorEntity? = null
        var textColor: ColorEntity? = null
        var action: ActionEntity? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                        reader)
                1 -> overline = overlineAdapter.fromJson(reader)
                2 -> backgroundColor = colorAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("backgroundColor", "backgroundColor", reader)
                3 -> textColor = colorAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("textColor", "textColor", reader)
                // Action, like overline, may be null or absent; either way it stays null.
                4 -> action = actionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object holding only title and both colors yields null overline and action, while
        // leaving out textColor throws instead.
        return ScrollingText(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            overline = overline,
            backgroundColor = backgroundColor ?: throw Util.missingProperty("backgroundColor", "backgroundColor",
                    reader),
            textColor = textColor ?: throw Util.missingProperty("textColor", "textColor", reader),
            action = action
        )
    }

    override fun toJson(writer: JsonWriter, value: ScrollingText?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("overline")
        overlineAdapter.toJson(writer, value.overline)
        writer.name("backgroundColor")
        colorAdapter.toJson(writer, value.backgroundColor)
        writer.name("textColor")
        colorAdapter.toJson(writer, value.textColor)
        // A null overline or action is passed to its adapter as null; whether the key is then
        // emitted depends on the writer's serializeNulls setting.
        writer.name("action")
        actionAdapter.toJson(writer, value.action)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ModulePageBannerEntity.ScrollingText)"
}
