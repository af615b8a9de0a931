/*
 * Reads and writes one breaking-news item as a JSON object with title, backgroundColor, textColor
 * and the optional action. fromJson collects the keys in any order and skips unknown ones. After
 * the closing brace it requires title and both colors, throwing if any is absent. toJson writes
 * all four keys in a fixed order. A single ColorEntity adapter serves both color fields.
 */
package dk.tallazo.tv2regionerne.feature_module_page.data.dtos

import dk.tallazo.tv2regionerne.feature_module_page.data.dtos.ModulePageBannerEntity.BreakingNews.BreakingNewsItem
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.ActionEntity
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.ColorEntity
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

internal class ModulePageBannerEntity_BreakingNews_BreakingNewsItemJsonAdapter(moshi: Moshi) :
        JsonAdapter<BreakingNewsItem>() {
    /**
     * selectName returns indices by position in this list: 0 title, 1 backgroundColor, 2
     * textColor, 3 action.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "backgroundColor",
            "textColor", "action")
    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")
    /**
     * This adapter is also used for textColor, because both color fields share the ColorEntity
     * type.
     */
    private val colorAdapter: JsonAdapter<ColorEntity> =
            moshi.adapter(ColorEntity::class.java, emptySet(), "backgroundColor")
    private val actionAdapter: JsonAdapter<ActionEntity?> =
            moshi.adapter(ActionEntity::class.java, emptySet(), "action")

    override fun fromJson(reader: JsonReader): BreakingNewsItem {
        reader.beginObject()
        var title: String? = null
        var backgroundColor: ColorEntity? = null
        var textColor: ColorEntity? = null
        var action: ActionEntity? = null
        // A repeated key overwrites its earlier value, since each branch simply reassigns.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Title, backgroundColor and textColor reject an explicit JSON null right away,
                // while action accepts null.
                0 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                        reader)
                1 -> backgroundColor = colorAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("backgroundColor", "backgroundColor", reader)
                2 -> textColor = colorAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("textColor", "textColor", reader)
                3 -> action = actionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields that are absent throw here, after the whole object has been consumed.
        // For example, an item holding only title and textColor fails on backgroundColor.
        return BreakingNewsItem(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            backgroundColor = backgroundColor ?: throw Util.missingProperty("backgroundColor", "backgroundColor",
                    reader),
            textColor = textColor ?: throw Util.missingProperty("textColor", "textColor", reader),
            action = action
        )
    }

    override fun toJson(writer: JsonWriter, value: BreakingNewsItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("backgroundColor")
        colorAdapter.toJson(writer, value.backgroundColor)
        writer.name("textColor")
        colorAdapter.toJson(writer, value.textColor)
        // A null action is passed to its adapter as null; whether an action key then appears
        // depends on the writer's serializeNulls setting.
        writer.name("action")
        actionAdapter.toJson(writer, value.action)
        writer.endObject()
    }

    override fun toString(): String =
            "GeneratedJsonAdapter(ModulePageBannerEntity.BreakingNews.BreakingNewsItem)"
}
