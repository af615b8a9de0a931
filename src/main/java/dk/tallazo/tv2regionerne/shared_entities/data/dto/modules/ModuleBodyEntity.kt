/*
 * Holds the JSON-decoded module bodies as a sealed hierarchy and converts each one into its domain
 * ModuleBody through unwrap. Moshi generates adapters for the classes annotated with JsonClass.
 * Callers go through safeUnwrap, which catches any exception thrown during conversion, reports it
 * and yields null, so a bad module is dropped instead of failing the caller. The companion maps
 * turn string codes for media size and characteristics into enums for every subtype. Missing media
 * becomes a placeholder via unwrapOrPlaceholder, and optional sub-entities are unwrapped only when
 * present.
 */
package dk.tallazo.tv2regionerne.shared_entities.data.dto.modules

import com.squareup.moshi.JsonClass
import dk.tallazo.tv2regionerne.shared_entities.toUpperCaseDA
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.ActionEntity
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.ButtonEntity
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.ColorEntity
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.DurationEntity
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.MediaEntity
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.ProgressEntity
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.SizeEntity
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.TagEntity
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.TextPlacementEntity
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.unwrapOrPlaceholder
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Characteristics
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.MediaSize
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.TextPlacement
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.toSubtitlePlacement
import dk.tallazo.tv2regionerne.shared_entities.domain.modules.ModuleBody
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import unnamed.Logs
import androidx.core.graphics.toColorInt

/**
 * Every subtype maps to one ModuleBody variant. A null result means there is no domain body, as
 * for Unknown or an empty HorizontalList.
 */
sealed class ModuleBodyEntity {
    /**
     * Implementations may throw on malformed input, for example when parsing a ticker timestamp or
     * a decoration colour. Call safeUnwrap rather than this when a failure must not propagate.
     */
    abstract fun unwrap(): ModuleBody?
    object Unknown : ModuleBodyEntity() {
        // Returning null lets callers that use safeUnwrap treat unrecognised module types the same
        // as failed ones.
        override fun unwrap(): ModuleBody? = null
    }

    companion object {
        /**
         * Lookup is exact and case-sensitive, so "Small" is not found. Featured then falls back to
         * SMALL.
         */
        val sizeMap = mapOf(
            "small" to MediaSize.SMALL,
            "large" to MediaSize.LARGE,
        )

        /**
         * Unmatched codes are discarded by the callers' mapNotNull, so ["isVideo", "live"] becomes
         * [IS_VIDEO] and an all-unknown list becomes empty rather than null.
         */
        val characteristicsMap = mapOf(
            "isVideo" to Characteristics.IS_VIDEO,
            "hasVideo" to Characteristics.HAS_VIDEO,
        )
    }

    /**
     * Wraps unwrap so that any Exception, including ones thrown deep inside nested item
     * conversions, ends in a report and a null result.
     */
    fun safeUnwrap(): ModuleBody? {
        return try {
            unwrap()
        } catch (e: Exception) {
            // The exception is logged through Logs.logger before being swallowed. Without the
            // catch, one bad module would throw out of whatever loop converts a page of modules.
            Logs.logger.report(e)
            null
        }
    }

    @JsonClass(generateAdapter = true)
    data class Featured(
        val media: MediaEntity?,
        val mediaSize: String,
        val characteristics: List<String>?,
        val titlePrefix: String?,
        val title: String,
        val subtitle: String?,
        val duration: DurationEntity?,
        val progress: ProgressEntity?,
        val tag: TagEntity?,
        val action: ActionEntity?,
        val infoAction: ActionEntity?,
        val imagePosition: String?,
        val subtitlePlacement: String?,
    ) : ModuleBodyEntity() {
        /**
         * mediaSize defaults to SMALL when the code is unknown. imagePosition is TRAILING only for
         * the exact string "trailing"; null or any other value gives LEADING. A null
         * characteristics list stays null, while a present list is filtered through
         * characteristicsMap.
         */
        override fun unwrap(): ModuleBody.Featured = ModuleBody.Featured(
            media = media.unwrapOrPlaceholder(),
            mediaSize = sizeMap[mediaSize] ?: MediaSize.SMALL,
            characteristics = characteristics?.mapNotNull { characteristicsMap[it] },
            titlePrefix = titlePrefix,
            title = title,
            subtitle = subtitle,
            duration = duration?.unwrap(),
            progress = progress?.unwrap(),
            tag = tag?.unwrap(),
            action = action?.unwrap(),
            infoAction = infoAction?.unwrap(),
            imagePosition = if (imagePosition == "trailing")
                ModuleBody.Featured.ImagePosition.TRAILING
            else
                ModuleBody.Featured.ImagePosition.LEADING,
            subtitlePlacement = subtitlePlacement.toSubtitlePlacement(),
        )
    }

    @JsonClass(generateAdapter = true)
    data class NewsListItem(
        val title: String,
        val titlePrefix: String?,
        val media: MediaEntity?,
        val tag: TagEntity?,
        val characteristics: List<String>?,
        val action: ActionEntity?,
    ) : ModuleBodyEntity() {
        /**
         * Unlike most subtypes, media is unwrapped directly, so absent media stays null here
         * instead of becoming a placeholder.
         */
        override fun unwrap(): ModuleBody.NewsListItem = ModuleBody.NewsListItem(
            title = title,
            titlePrefix = titlePrefix,
            media = media?.unwrap(),
            tag = tag?.unwrap(),
            characteristics = characteristics?.mapNotNull { characteristicsMap[it] },
            action = action?.unwrap(),
        )
    }

    @JsonClass(generateAdapter = true)
    data class Banner(
        val media: MediaEntity?,
        val size: SizeEntity,
        val action: ActionEntity?,
    ) : ModuleBodyEntity() {
        /**
         * size is required and always unwrapped. Media falls back to the placeholder when absent.
         */
        override fun unwrap(): ModuleBody.Banner = ModuleBody.Banner(
            media = media.unwrapOrPlaceholder(),
            size = size.unwrap(),
            action = action?.unwrap()
        )
    }

    @JsonClass(generateAdapter = true)
    data class Carousel(
        val scrollInterval: Double?,
        val items: List<CarouselItem>,
    ) : ModuleBodyEntity() {
        /**
         * scrollInterval is in seconds. Negative values are clamped to zero before being scaled to
         * milliseconds, and toLong truncates. For example, 2.5 gives 2500, 0.0015 gives 1, -3
         * gives 0, and null stays null.
         */
        override fun unwrap(): ModuleBody.Carousel = ModuleBody.Carousel(
            scrollIntervalMillis = scrollInterval?.let { (if (it < 0) 0.0 else it).times(1000).toLong() },
            items = items.map { it.unwrap() },
        )

        @JsonClass(generateAdapter = true)
        data class CarouselItem(
            val title: String,
            val titleLogo: CarouselItemLogo?,
            val description: String?,
            val media: MediaEntity?,
            val action: ActionEntity?,
            val playAction: ActionEntity?,
            val seeMoreAction: ActionEntity?,
        ) {
            // Each carousel item unwraps independently, but a throw from any item escapes through
            // items.map and fails the whole Carousel.unwrap.
            fun unwrap(): ModuleBody.Carousel.CarouselItem = ModuleBody.Carousel.CarouselItem(
                title = title,
                titleLogo = titleLogo?.unwrap(),
                description = description,
                media = media.unwrapOrPlaceholder(),
                action = action?.unwrap(),
                playAction = playAction?.unwrap(),
                seeMoreAction = seeMoreAction?.unwrap(),
            )
        }

        data class CarouselItemLogo(
            val imageUrl: String,
            val size: SizeEntity,
        ) {
            fun unwrap(): ModuleBody.Carousel.CarouselItemLogo = ModuleBody.Carousel.CarouselItemLogo(
                imageUrl = imageUrl,
                size = size.unwrap(),
            )
        }
    }

    @JsonClass(generateAdapter = true)
    data class Hero(
        val title: String,
        val titlePrefix: String?,
        val tag: TagEntity?,
        val media: MediaEntity?,
        val action: ActionEntity,
    ) : ModuleBodyEntity() {
        /**
         * action is non-nullable here, so a Hero always carries an unwrapped action.
         */
        override fun unwrap(): ModuleBody.Hero = ModuleBody.Hero(
            title = title,
            titlePrefix = titlePrefix,
            tag = tag?.unwrap(),
            media = media.unwrapOrPlaceholder(),
            action = action.unwrap(),
        )
    }

    @JsonClass(generateAdapter = true)
    data class Sections(
        val items: List<SectionItem>,
    ) : ModuleBodyEntity() {
        override fun unwrap(): ModuleBody.Sections = ModuleBody.Sections(
            items = items.map { it.unwrap() },
        )

        @JsonClass(generateAdapter = true)
        data class SectionItem(
            val title: String,
            val imageUrl: String?,
            val backgroundColor: ColorEntity,
            val textColor: ColorEntity,
            val action: ActionEntity?,
        ) {
            // The title is passed through toUpperCaseDA before reaching the domain. Both colours
            // are required and unwrapped through ColorEntity.
            fun unwrap(): ModuleBody.Sections.SectionItem = ModuleBody.Sections.SectionItem(
                title = title.toUpperCaseDA(),
                imageUrl = imageUrl,
                backgroundColor = backgroundColor.unwrap(),
                textColor = textColor.unwrap(),
                action = action?.unwrap(),
            )
        }
    }

    /**
     * Reuses Sections.SectionItem, so grid items get the same title conversion and colour handling
     * as horizontal sections.
     */
    @JsonClass(generateAdapter = true)
    data class VerticalSectionsGrid(
        val items: List<Sections.SectionItem>,
    ) : ModuleBodyEntity() {
        override fun unwrap(): ModuleBody.VerticalSectionsGrid = ModuleBody.VerticalSectionsGrid(
            items = items.map { it.unwrap() },
        )
    }

    @JsonClass(generateAdapter = true)
    data class Ticker(
        val title: String,
        val scrollInterval: Double?,
        val items: List<TickerItem>,
    ) : ModuleBodyEntity() {
        /**
         * Uses the same seconds-to-milliseconds conversion and negative clamp as Carousel. The
         * ticker title also goes through toUpperCaseDA, while item titles are left as sent.
         */
        override fun unwrap(): ModuleBody.Ticker = ModuleBody.Ticker(
            title = title.toUpperCaseDA(),
            scrollIntervalMillis = scrollInterval?.let { (if (it < 0) 0.0 else it).times(1000).toLong() },
            items = items.map { it.unwrap() },
        )

        @JsonClass(generateAdapter = true)
        data class TickerItem(
            val title: String,
            val timestamp: String,
            val action: ActionEntity?,
        ) {
            // LocalDateTime.parse with ISO_DATE_TIME throws DateTimeParseException on a malformed
            // timestamp, and that exception escapes the whole Ticker.unwrap. A trailing offset or
            // zone is accepted but dropped, keeping only the local date and time fields.
            fun unwrap(): ModuleBody.Ticker.TickerItem = ModuleBody.Ticker.TickerItem(
                title = title,
                date = LocalDateTime.parse(timestamp, DateTimeFormatter.ISO_DATE_TIME),
                action = action?.unwrap(),
            )
        }
    }

    @JsonClass(generateAdapter = true)
    data class WebDocs(
        val items: List<WebDoc>,
    ) : ModuleBodyEntity() {
        /**
         * Converts every WebDoc in order. A throw from one item fails the whole list.
         */
        override fun unwrap(): ModuleBody.WebDocs = ModuleBody.WebDocs(
            items = items.map { it.unwrap() }
        )

        @JsonClass(generateAdapter = true)
        data class WebDoc(
            val title: String,
            val media: MediaEntity?,
            val action: ActionEntity?,
        ) {
            // A missing image becomes the placeholder media, so every WebDoc has media in the
            // domain model.
            fun unwrap(): ModuleBody.WebDocs.WebDoc = ModuleBody.WebDocs.WebDoc(
                title = title,
                media = media.unwrapOrPlaceholder(),
                action = action?.unwrap(),
            )
        }
    }

    @JsonClass(generateAdapter = true)
    data class HorizontalMediaGrid(
        val items: List<HorizontalMediaGridItem>,
    ) : ModuleBodyEntity() {
        override fun unwrap(): ModuleBody.HorizontalMediaGrid = ModuleBody.HorizontalMediaGrid(
            items = items.map { it.unwrap() }
        )

        @JsonClass(generateAdapter = true)
        data class HorizontalMediaGridItem(
            val media: MediaEntity?,
            val title: String?,
            val action: ActionEntity?,
        ) {
            // The title is optional here and passed through as null when absent.
            fun unwrap(): ModuleBody.HorizontalMediaGrid.HorizontalMediaGridItem =
                ModuleBody.HorizontalMediaGrid.HorizontalMediaGridItem(
                    media = media.unwrapOrPlaceholder(),
                    title = title,
                    action = action?.unwrap(),
                )
        }
    }

    @JsonClass(generateAdapter = true)
    data class VerticalMediaGrid(
        val items: List<VerticalMediaGridItem>,
        val titlePlacement: String,
        val mediaAspectRatio: SizeEntity,
    ) : ModuleBodyEntity() {
        /**
         * titlePlacement is required and converted through TextPlacementEntity.unwrap. The aspect
         * ratio comes from the SizeEntity conversion.
         */
        override fun unwrap(): ModuleBody.VerticalMediaGrid = ModuleBody.VerticalMediaGrid(
            items = items.map { it.unwrap() },
            titlePlacement = TextPlacementEntity.unwrap(titlePlacement),
            mediaAspectRatio = mediaAspectRatio.unwrap(),
        )

        @JsonClass(generateAdapter = true)
        data class VerticalMediaGridItem(
            val media: MediaEntity?,
            val title: String,
            val action: ActionEntity?,
            val showOverlay: Boolean?,
        ) {
            // showOverlay defaults to true when the field is absent.
            fun unwrap(): ModuleBody.VerticalMediaGrid.VerticalMediaGridItem =
                ModuleBody.VerticalMediaGrid.VerticalMediaGridItem(
                    media = media.unwrapOrPlaceholder(),
                    title = title,
                    action = action?.unwrap(),
                    showOverlay = showOverlay ?: true,
                )
        }
    }

    @JsonClass(generateAdapter = true)
    data class HorizontalList(
        val items: List<HorizontalListItem>,
        val decoration: DecorationEntity?,
        val itemStyle: String?,
        val showRank: Boolean?,
    ) : ModuleBodyEntity() {
        /**
         * An empty item list yields null instead of an empty list, so safeUnwrap also returns null
         * for it and callers drop the module.
         */
        override fun unwrap(): ModuleBody.HorizontalList? {
            if (items.isEmpty()) return null

            // itemStyle maps "small" to SMALL and "extraSmall" to EXTRA_SMALL by exact match. Null
            // or any other string gives LARGE.
            return ModuleBody.HorizontalList(
                items = items.mapIndexed { index, item ->
                    val rank = if (showRank == true) index + 1 else null // Avoid zero-indexing
                    item.unwrap(rank = rank) },
                decoration = decoration?.unwrap(),
                itemStyle = when (itemStyle) {
                    "small" -> ModuleBody.HorizontalList.ItemStyle.SMALL
                    "extraSmall" -> ModuleBody.HorizontalList.ItemStyle.EXTRA_SMALL
                    else -> ModuleBody.HorizontalList.ItemStyle.LARGE
                },
            )
        }

        @JsonClass(generateAdapter = true)
        data class HorizontalListItem(
            val title: String,
            val subtitle: String?,
            val media: MediaEntity?,
            val characteristics: List<String>?,
            val duration: DurationEntity?,
            val action: ActionEntity?,
            val infoAction: ActionEntity?,
            val progress: Float?,
            val titlePlacement: String?,
            val subtitlePlacement: String?,
        ) {
            /**
             * rank is supplied by the parent from the item's list position, not read from JSON.
             * titlePlacement defaults to BELOW when absent. progress is a raw Float passed through
             * unchanged, unlike Featured's ProgressEntity.
             */
            fun unwrap(rank: Int?): ModuleBody.HorizontalList.HorizontalListItem =
                ModuleBody.HorizontalList.HorizontalListItem(
                    title = title,
                    subtitle = subtitle,
                    media = media.unwrapOrPlaceholder(),
                    characteristics = characteristics?.mapNotNull { characteristicsMap[it] },
                    duration = duration?.unwrap(),
                    action = action?.unwrap(),
                    infoAction = infoAction?.unwrap(),
                    rank = rank,
                    progress = progress,
                    titlePlacement = titlePlacement?.let { TextPlacementEntity.unwrap(it) } ?: TextPlacement.BELOW,
                    subtitlePlacement = subtitlePlacement.toSubtitlePlacement(),
                )
        }

        @JsonClass(generateAdapter = true)
        data class DecorationEntity(
            val title: String?,
            val subtitle: String?,
            val backgroundImageUrl: String?,
            val backgroundColor: String?,
            val button: ButtonEntity?,
        ) {
            /**
             * backgroundColor is used only when there is no background image URL and the colour
             * string is not blank. For example, an image URL together with "#112233" yields a null
             * colour. toColorInt throws IllegalArgumentException for an unparseable colour, which
             * fails the enclosing HorizontalList.
             */
            fun unwrap(): ModuleBody.HorizontalList.Decoration =
                ModuleBody.HorizontalList.Decoration(
                    title = title,
                    subtitle = subtitle,
                    backgroundImageUrl = backgroundImageUrl,
                    backgroundColor = if (backgroundImageUrl == null && !backgroundColor.isNullOrBlank())
                        backgroundColor.toColorInt() else null,
                    button = button?.unwrap(),
                )
        }
    }

    @JsonClass(generateAdapter = true)
    data class MyNewsOnboarding(
        val title: String,
        val description: String,
        val button: ButtonEntity,
    ) : ModuleBodyEntity() {
        /**
         * All three fields are required, and button is always unwrapped.
         */
        override fun unwrap(): ModuleBody.MyNewsOnboarding = ModuleBody.MyNewsOnboarding(
            title = title,
            description = description,
            button = button.unwrap(),
        )
    }

    @JsonClass(generateAdapter = true)
    data class ThemeList(
        val items: List<ThemeListItem>,
    ) : ModuleBodyEntity() {
        /**
         * Converts every theme item in order. A throw from one item fails the whole list.
         */
        override fun unwrap(): ModuleBody.ThemeList = ModuleBody.ThemeList(
            items = items.map { it.unwrap() },
        )

        @JsonClass(generateAdapter = true)
        data class ThemeListItem(
            val imageUrl: String?,
            val title: String,
            val action: ActionEntity?,
        ) {
            // imageUrl is passed through as sent, including null.
            fun unwrap(): ModuleBody.ThemeList.ThemeListItem = ModuleBody.ThemeList.ThemeListItem(
                imageUrl = imageUrl,
                title = title,
                action = action?.unwrap(),
            )
        }
    }

    data class Bubbles(
        val items: List<Bubble>
    )  : ModuleBodyEntity() {
        /**
         * Maps each bubble in order. Bubbles have no media or characteristics to translate.
         */
        override fun unwrap(): ModuleBody.Bubbles = ModuleBody.Bubbles(
            items = items.map { it.unwrap() }
        )

        data class Bubble(
            val title: String,
            val action: ActionEntity?,
        ) {
            fun unwrap() : ModuleBody.Bubbles.Bubble = ModuleBody.Bubbles.Bubble(
                title = title,
                action = action?.unwrap()
            )
        }
    }

    @JsonClass(generateAdapter = true)
    data class VideoClip(
        val title: String,
        val media: MediaEntity?,
        val duration: DurationEntity?,
        val action: ActionEntity?,
        val infoAction: ActionEntity?,
    ) : ModuleBodyEntity() {
        /**
         * Media falls back to the placeholder. Duration and both actions stay null when absent.
         */
        override fun unwrap(): ModuleBody.VideoClip = ModuleBody.VideoClip(
            title = title,
            media = media.unwrapOrPlaceholder(),
            duration = duration?.unwrap(),
            action = action?.unwrap(),
            infoAction = infoAction?.unwrap(),
        )
    }

    @JsonClass(generateAdapter = true)
    data class AppLink(
        val title: String,
        val description: String,
        val button: ButtonEntity,
    ) : ModuleBodyEntity() {
        /**
         * Same shape as MyNewsOnboarding: title, description and a required button, all passed
         * straight through.
         */
        override fun unwrap(): ModuleBody.AppLink = ModuleBody.AppLink(
            title = title,
            description = description,
            button = button.unwrap(),
        )
    }

    data class FeaturedList(
        val items: List<Featured>,
    ) : ModuleBodyEntity() {
        /**
         * Unlike the other list modules, each item is converted through its own safeUnwrap. A
         * failing item is therefore reported and skipped, not fatal to the list, and the surviving
         * items keep their order.
         */
        override fun unwrap(): ModuleBody.FeaturedList =
            ModuleBody.FeaturedList(
                items = buildList {
                    // An empty or fully failing input still produces a FeaturedList with an empty
                    // items list, not null.
                    for (item in items) {
                        (item.safeUnwrap() as? ModuleBody.Featured)?.let { add(it) }
                    }
                }
            )
    }
}
