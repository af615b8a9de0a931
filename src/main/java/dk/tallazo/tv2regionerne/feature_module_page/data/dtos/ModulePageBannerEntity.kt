package dk.tallazo.tv2regionerne.feature_module_page.data.dtos

import dk.tallazo.tv2regionerne.shared_entities.toUpperCaseDA
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.ActionEntity
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.ColorEntity
import com.squareup.moshi.JsonClass
import unnamed.ModulePageBanner

sealed class ModulePageBannerEntity {
    abstract fun toDomain(): ModulePageBanner

    object Empty : ModulePageBannerEntity() {
        override fun toDomain(): ModulePageBanner {
            return ModulePageBanner.Empty
        }
    }

    @JsonClass(generateAdapter = true)
    data class ScrollingText(
        val title: String,
        val overline: String?,
        val backgroundColor: ColorEntity,
        val textColor: ColorEntity,
        val action: ActionEntity?
    ) : ModulePageBannerEntity() {
        override fun toDomain(): ModulePageBanner {
            // The title is passed through toUpperCaseDA while overline is kept as received; both
            // colors are unwrapped, and a missing action stays null.
            return ModulePageBanner.ScrollingText(
                title.toUpperCaseDA(),
                overline,
                backgroundColor.unwrap(),
                textColor.unwrap(),
                action?.unwrap(),
            )
        }
    }

    @JsonClass(generateAdapter = true)
    data class BreakingNews(
        val overline: String?,
        val scrollIntervalSeconds: Int?,
        val news: List<BreakingNewsItem>
    ) : ModulePageBannerEntity() {

        override fun toDomain(): ModulePageBanner {
            // Overline is uppercased only when present; an absent interval becomes 0, so 5 gives
            // 5000 and null gives 0.
            return ModulePageBanner.BreakingNews(
                overline?.toUpperCaseDA(),
                // seconds to milliseconds
                (scrollIntervalSeconds ?: 0) * 1000,
                news.map {
                    // Each BreakingNewsItem maps to one NewsItem in the same order, so an empty
                    // news list yields a banner with no items.
                    ModulePageBanner.BreakingNews.NewsItem(
                        it.title,
                        it.backgroundColor.unwrap(),
                        it.textColor.unwrap(),
                        it.action?.unwrap()
                    )
                }
            )
        }

        @JsonClass(generateAdapter = true)
        data class BreakingNewsItem(
            val title: String,
            val backgroundColor: ColorEntity,
            val textColor: ColorEntity,
            val action: ActionEntity?,
        )
    }
}
