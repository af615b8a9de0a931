package dk.tallazo.tv2regionerne.feature_module_page.data.dtos

import dk.tallazo.tv2regionerne.feature_module_page.data.dtos.ModulePageBannerEntity.BreakingNews.BreakingNewsItem
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.ActionEntity
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.ColorEntity
import unnamed.bn3
import unnamed.f02
import unnamed.fd1
import unnamed.kc1
import unnamed.li0
import unnamed.wc1

/**
 * Reads and writes one breaking-news entry; "title", "backgroundColor" and "textColor" are
 * required, "action" is optional.
 */
internal class ModulePageBannerEntity_BreakingNews_BreakingNewsItemJsonAdapter(moshi: f02) :
        kc1<BreakingNewsItem>() {
    private val options: wc1.a = wc1.a.a("title", "backgroundColor",
            "textColor", "action")
    private val titleAdapter: kc1<String> = moshi.d(String::class.java, li0.u,
            "title")
    /**
     * One ColorEntity adapter serves both colour fields, since they share the same type.
     */
    private val colorAdapter: kc1<ColorEntity> =
            moshi.d(ColorEntity::class.java, li0.u, "backgroundColor")
    private val actionAdapter: kc1<ActionEntity?> =
            moshi.d(ActionEntity::class.java, li0.u, "action")

    override fun fromJson(reader: wc1): BreakingNewsItem {
        reader.d()
        var title: String? = null
        var backgroundColor: ColorEntity? = null
        var textColor: ColorEntity? = null
        var action: ActionEntity? = null
        while (reader.k()) {
            when (reader.e0(options)) {
                // An explicit JSON null for a required field throws as soon as it is read, rather
                // than being treated as absent.
                0 -> title = titleAdapter.fromJson(reader) ?: throw bn3.n("title", "title",
                        reader)
                1 -> backgroundColor = colorAdapter.fromJson(reader)
                        ?: throw bn3.n("backgroundColor", "backgroundColor", reader)
                2 -> textColor = colorAdapter.fromJson(reader)
                        ?: throw bn3.n("textColor", "textColor", reader)
                // A null or absent action is allowed and stays null.
                3 -> action = actionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.g0()
                    // Unknown keys are skipped with their values, so new server fields do not
                    // break parsing.
                    reader.h0()
                }
            }
        }
        reader.i()
        // Required fields still null after the loop were never present, and each one throws with
        // its own name.
        return BreakingNewsItem(
            title = title ?: throw bn3.h("title", "title", reader),
            backgroundColor = backgroundColor ?: throw bn3.h("backgroundColor", "backgroundColor",
                    reader),
            textColor = textColor ?: throw bn3.h("textColor", "textColor", reader),
            action = action
        )
    }

    /**
     * Passing null throws; nullable writes must go through a null-safe wrapper.
     */
    override fun toJson(writer: fd1, value: BreakingNewsItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.r("title")
        titleAdapter.toJson(writer, value.title)
        writer.r("backgroundColor")
        colorAdapter.toJson(writer, value.backgroundColor)
        writer.r("textColor")
        colorAdapter.toJson(writer, value.textColor)
        writer.r("action")
        actionAdapter.toJson(writer, value.action)
        writer.j()
    }

    override fun toString(): String =
            "GeneratedJsonAdapter(ModulePageBannerEntity.BreakingNews.BreakingNewsItem)"
}
