/*
 * Reads and writes the top-level module page JSON object as a ModulePageEntity. fromJson walks the
 * object's keys once, routes each recognized key to the adapter for its field and skips anything
 * else. It then requires header and sectionList, and leaves banner, onboarding and
 * autoUpdateContent null when absent. All five nested adapters are obtained from the Moshi
 * instance at construction, so each type they handle, including the sealed banner type, must have
 * an adapter available there.
 */
package dk.tallazo.tv2regionerne.feature_module_page.data.dtos

import dk.tallazo.tv2regionerne.shared_entities.data.dto.modules.SectionListEntity
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

internal class ModulePageEntityJsonAdapter(moshi: Moshi) :
        JsonAdapter<ModulePageEntity>() {
    /**
     * Positions in this list give the selectName indices 0 to 4 used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("header", "banner", "sectionList",
            "onboarding", "autoUpdateContent")
    private val headerAdapter: JsonAdapter<ModulePageHeaderEntity> =
            moshi.adapter(ModulePageHeaderEntity::class.java, emptySet(), "header")
    /**
     * Which ModulePageBannerEntity subtype gets produced is decided by whatever adapter Moshi
     * supplies for the sealed base type.
     */
    private val bannerAdapter: JsonAdapter<ModulePageBannerEntity?> =
            moshi.adapter(ModulePageBannerEntity::class.java, emptySet(), "banner")
    private val sectionListAdapter: JsonAdapter<SectionListEntity> =
            moshi.adapter(SectionListEntity::class.java, emptySet(), "sectionList")
    private val onboardingAdapter: JsonAdapter<OnboardingEntity?> =
            moshi.adapter(OnboardingEntity::class.java, emptySet(), "onboarding")
    private val autoUpdateContentAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "autoUpdateContent")

    override fun fromJson(reader: JsonReader): ModulePageEntity {
        reader.beginObject()
        var header: ModulePageHeaderEntity? = null
        var banner: ModulePageBannerEntity? = null
        var sectionList: SectionListEntity? = null
        var onboarding: OnboardingEntity? = null
        var autoUpdateContent: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Header and sectionList reject an explicit null immediately, while the other
                // three fields accept null.
                0 -> header = headerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("header", "header",
                        reader)
                1 -> banner = bannerAdapter.fromJson(reader)
                2 -> sectionList = sectionListAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sectionList", "sectionList", reader)
                3 -> onboarding = onboardingAdapter.fromJson(reader)
                4 -> autoUpdateContent = autoUpdateContentAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing header or sectionList throws only here, once the entire object has been read.
        // For example, a body with only sectionList fails on header.
        return ModulePageEntity(
            header = header ?: throw Util.missingProperty("header", "header", reader),
            banner = banner,
            sectionList = sectionList ?: throw Util.missingProperty("sectionList", "sectionList", reader),
            onboarding = onboarding,
            autoUpdateContent = autoUpdateContent
        )
    }

    override fun toJson(writer: JsonWriter, value: ModulePageEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list, regardless of which of them were
        // present when the object was read.
        writer.beginObject()
        writer.name("header")
        headerAdapter.toJson(writer, value.header)
        writer.name("banner")
        bannerAdapter.toJson(writer, value.banner)
        writer.name("sectionList")
        sectionListAdapter.toJson(writer, value.sectionList)
        writer.name("onboarding")
        onboardingAdapter.toJson(writer, value.onboarding)
        writer.name("autoUpdateContent")
        autoUpdateContentAdapter.toJson(writer, value.autoUpdateContent)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ModulePageEntity)"
}
