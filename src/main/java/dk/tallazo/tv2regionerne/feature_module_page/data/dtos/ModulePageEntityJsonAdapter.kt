package dk.tallazo.tv2regionerne.feature_module_page.data.dtos

import dk.tallazo.tv2regionerne.shared_entities.data.dto.modules.SectionListEntity
import unnamed.bn3
import unnamed.f02
import unnamed.fd1
import unnamed.kc1
import unnamed.li0
import unnamed.wc1

/**
 * Reads and writes ModulePageEntity; null or missing "header" or "sectionList" is an error, and
 * the other fields fall back to null.
 */
internal class ModulePageEntityJsonAdapter(moshi: f02) :
        kc1<ModulePageEntity>() {
    private val options: wc1.a = wc1.a.a("header", "banner", "sectionList",
            "onboarding", "autoUpdateContent")
    private val headerAdapter: kc1<ModulePageHeaderEntity> =
            moshi.d(ModulePageHeaderEntity::class.java, li0.u, "header")
    /**
     * Banner decoding is left to whatever adapter is registered for the sealed
     * ModulePageBannerEntity type.
     */
    private val bannerAdapter: kc1<ModulePageBannerEntity?> =
            moshi.d(ModulePageBannerEntity::class.java, li0.u, "banner")
    private val sectionListAdapter: kc1<SectionListEntity> =
            moshi.d(SectionListEntity::class.java, li0.u, "sectionList")
    private val onboardingAdapter: kc1<OnboardingEntity?> =
            moshi.d(OnboardingEntity::class.java, li0.u, "onboarding")
    private val autoUpdateContentAdapter: kc1<Boolean?> =
            moshi.d(Boolean::class.javaObjectType, li0.u, "autoUpdateContent")

    override fun fromJson(reader: wc1): ModulePageEntity {
        reader.d()
        var header: ModulePageHeaderEntity? = null
        var banner: ModulePageBannerEntity? = null
        var sectionList: SectionListEntity? = null
        var onboarding: OnboardingEntity? = null
        var autoUpdateContent: Boolean? = null
        while (reader.k()) {
            when (reader.e0(options)) {
                // An explicit null header throws right away instead of waiting for the
                // missing-field check.
                0 -> header = headerAdapter.fromJson(reader) ?: throw bn3.n("header", "header",
                        reader)
                // A null or absent banner is allowed and stays null.
                1 -> banner = bannerAdapter.fromJson(reader)
                2 -> sectionList = sectionListAdapter.fromJson(reader)
                        ?: throw bn3.n("sectionList", "sectionList", reader)
                3 -> onboarding = onboardingAdapter.fromJson(reader)
                4 -> autoUpdateContent = autoUpdateContentAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.g0()
                    // Skipping the value keeps the reader in step for unknown keys.
                    reader.h0()
                }
            }
        }
        reader.i()
        // Keys may arrive in any order; required ones are checked only after the closing brace is
        // consumed.
        return ModulePageEntity(
            header = header ?: throw bn3.h("header", "header", reader),
            banner = banner,
            sectionList = sectionList ?: throw bn3.h("sectionList", "sectionList", reader),
            onboarding = onboarding,
            autoUpdateContent = autoUpdateContent
        )
    }

    /**
     * Writes every key, including null ones, in declaration order.
     */
    override fun toJson(writer: fd1, value: ModulePageEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.r("header")
        headerAdapter.toJson(writer, value.header)
        writer.r("banner")
        bannerAdapter.toJson(writer, value.banner)
        writer.r("sectionList")
        sectionListAdapter.toJson(writer, value.sectionList)
        writer.r("onboarding")
        onboardingAdapter.toJson(writer, value.onboarding)
        writer.r("autoUpdateContent")
        autoUpdateContentAdapter.toJson(writer, value.autoUpdateContent)
        writer.j()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ModulePageEntity)"
}
