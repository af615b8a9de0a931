package dk.tallazo.tv2regionerne.feature_module_page.data.dtos

import dk.tallazo.tv2regionerne.feature_module_page.data.dtos.ModulePageBannerEntity.ScrollingText
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.ActionEntity
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.ColorEntity
import unnamed.bn3
import unnamed.f02
import unnamed.fd1
import unnamed.kc1
import unnamed.li0
import unnamed.wc1

/**
 * Reads and writes ScrollingText; "title", "backgroundColor" and "textColor" must be present and
 * non-null, while "overline" and "action" are optional.
 */
internal class ModulePageBannerEntity_ScrollingTextJsonAdapter(moshi: f02) :
        kc1<ScrollingText>() {
    /**
     * The position of each name is the index returned by e0 and matched in fromJson, so both must
     * change together.
     */
    private val options: wc1.a = wc1.a.a("title", "overline", "backgroundColor",
            "textColor", "action")
    private val titleAdapter: kc1<String> = moshi.d(String::class.java, li0.u,
            "title")
    private val overlineAdapter: kc1<String?> =
            moshi.d(String::class.java, li0.u, "overline")
    /**
     * Both colour fields reuse this adapter, so the debug name "backgroundColor" also appears for
     * textColor.
     */
    private val colorAdapter: kc1<ColorEntity> =
            moshi.d(ColorEntity::class.java, li0.u, "backgroundColor")
    private val actionAdapter: kc1<ActionEntity?> =
            moshi.d(ActionEntity::class.java, li0.u, "action")

    override fun fromJson(reader: wc1): ScrollingText {
        reader.d()
        var title: String? = null
        var overline: String? = null
        var backgroundColor: ColorEntity? = null
        var textColor: ColorEntity? = null
        var action: ActionEntity? = null
        while (reader.k()) {
            when (reader.e0(options)) {
                // A present but null required value throws immediately here, separately from the
                // missing-key check after the loop.
                0 -> title = titleAdapter.fromJson(reader) ?: throw bn3.n("title", "title",
                        reader)
                1 -> overline = overlineAdapter.fromJson(reader)
                2 -> backgroundColor = colorAdapter.fromJson(reader)
                        ?: throw bn3.n("backgroundColor", "backgroundColor", reader)
                3 -> textColor = colorAdapter.fromJson(reader)
                        ?: throw bn3.n("textColor", "textColor", reader)
                4 -> action = actionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.g0()
                    // g0 skips the unknown name and h0 its value, keeping the reader aligned with
                    // the next key.
                    reader.h0()
                }
            }
        }
        reader.i()
        // Missing required keys throw only once the object has been fully read; a repeated key
        // keeps its last value.
        return ScrollingText(
            title = title ?: throw bn3.h("title", "title", reader),
            overline = overline,
            backgroundColor = backgroundColor ?: throw bn3.h("backgroundColor", "backgroundColor",
                    reader),
            textColor = textColor ?: throw bn3.h("textColor", "textColor", reader),
            action = action
        )
    }

    /**
     * All five keys are always written, and nullable ones are written through their adapters even
     * when null.
     */
    override fun toJson(writer: fd1, value: ScrollingText?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.r("title")
        titleAdapter.toJson(writer, value.title)
        writer.r("overline")
        overlineAdapter.toJson(writer, value.overline)
        writer.r("backgroundColor")
        colorAdapter.toJson(writer, value.backgroundColor)
        writer.r("textColor")
        colorAdapter.toJson(writer, value.textColor)
        writer.r("action")
        actionAdapter.toJson(writer, value.action)
        writer.j()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ModulePageBannerEntity.ScrollingText)"
}
