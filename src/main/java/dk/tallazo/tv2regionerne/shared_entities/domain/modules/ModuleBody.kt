/*
 * Models the content of each kind of page module as a closed set of immutable payload types, one
 * subclass per module kind, each carrying the media, text, actions and styling it needs. Nested
 * types hold the per-item data for list-like modules. A few item types are shared:
 * VerticalSectionsGrid reuses Sections.SectionItem, and FeaturedList wraps Featured bodies. The
 * classes have no behavior or shared state, so no call order matters, and consumers branch on the
 * concrete subclass.
 */
package dk.tallazo.tv2regionerne.shared_entities.domain.modules

import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Action
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Button
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Characteristics
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Color
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Duration
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Media
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.MediaSize
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Size
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.SubtitlePlacement
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Tag
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.TextPlacement

import java.time.LocalDateTime

/**
 * Because the class is sealed, every subclass lives in this file. A when expression over
 * ModuleBody can therefore be exhaustive without an else branch, and adding a subclass makes such
 * expressions fail to compile until they handle it.
 */
sealed class ModuleBody {
    data class HorizontalList(
        val items: List<HorizontalListItem>,
        val decoration: Decoration?,
        val itemStyle: ItemStyle
    ) : ModuleBody() {
        /**
         * Only title, media and the two placements are required. Every other field is nullable, so
         * consumers must handle each absent value, such as a null rank or a null progress.
         */
        data class HorizontalListItem(
            val title: String,
            val subtitle: String?,
            val media: Media,
            val characteristics: List<Characteristics>?,
            val duration: Duration?,
            val action: Action?,
            val infoAction: Action?,
            val rank: Int?,
            val progress: Float?,
            val titlePlacement: TextPlacement,
            val subtitlePlacement: SubtitlePlacement
        )

        /**
         * Stores backgroundColor as a nullable Int, unlike SectionItem, which uses the Color type
         * for its colors.
         */
        data class Decoration(
            val title: String?,
            val subtitle: String?,
            val backgroundImageUrl: String?,
            val backgroundColor: Int?,
            val button: Button?
        )

        enum class ItemStyle {
            EXTRA_SMALL, SMALL, LARGE
        }
    }

    /**
     * A Featured value is both a standalone module body and the element type of FeaturedList, so
     * changing its fields affects both uses.
     */
    data class Featured(
        val media: Media,
        val mediaSize: MediaSize,
        val characteristics: List<Characteristics>?,
        val titlePrefix: String?,
        val title: String,
        val subtitle: String?,
        val duration: Duration?,
        val progress: Float?,
        val tag: Tag?,
        val action: Action?,
        val infoAction: Action?,
        val imagePosition: ImagePosition,
        val subtitlePlacement: SubtitlePlacement
    ) : ModuleBody() {
        enum class ImagePosition {
            LEADING, TRAILING
        }
    }

    data class Banner(
        val media: Media,
        val size: Size,
        val action: Action?
    ) : ModuleBody()

    /**
     * Unlike most bodies here, action is non-nullable, so a Hero cannot be constructed without
     * one.
     */
    data class Hero(
        val title: String,
        val titlePrefix: String?,
        val tag: Tag?,
        val media: Media,
        val action: Action
    ) : ModuleBody()

    data class Carousel(
        val scrollIntervalMillis: Long?,
        val items: List<CarouselItem>
    ) : ModuleBody() {
        /**
         * Besides the general action, an item can carry separate play and see-more actions, and
         * each of the three is independently nullable.
         */
        data class CarouselItem(
            val title: String,
            val titleLogo: CarouselItemLogo?,
            val description: String?,
            val media: Media,
            val action: Action?,
            val playAction: Action?,
            val seeMoreAction: Action?,
        )

        data class CarouselItemLogo(
            val imageUrl: String,
            val size: Size
        )
    }

    data class HorizontalMediaGrid(
        val items: List<HorizontalMediaGridItem>
    ) : ModuleBody() {
        data class HorizontalMediaGridItem(
            val title: String?,
            val media: Media,
            val action: Action?
        )
    }

    data class NewsListItem(
        val title: String,
        val titlePrefix: String?,
        val media: Media?,
        val tag: Tag?,
        val characteristics: List<Characteristics>?,
        val action: Action?
    ) : ModuleBody()

    /**
     * Each TickerItem date is a LocalDateTime, which holds no zone or offset, so any zone
     * conversion has to happen outside this type.
     */
    data class Ticker(
        val title: String,
        val scrollIntervalMillis: Long?,
        val items: List<TickerItem>
    ) : ModuleBody() {
        data class TickerItem(
            val title: String,
            val date: LocalDateTime,
            val action: Action?
        )
    }

    data class Sections(
        val items: List<SectionItem>
    ) : ModuleBody() {
        /**
         * Shared with VerticalSectionsGrid, so a field added here appears in both modules.
         */
        data class SectionItem(
            val title: String,
            val imageUrl: String?,
            val backgroundColor: Color,
            val textColor: Color,
            val action: Action?,
        )
    }

    data class WebDocs(
        val items: List<WebDoc>
    ) : ModuleBody() {
        data class WebDoc(
            val title: String,
            val media: Media,
            val action: Action?
        )
    }

    data class VerticalMediaGrid(
        val items: List<VerticalMediaGridItem>,
        val titlePlacement: TextPlacement,
        val mediaAspectRatio: Size
    ) : ModuleBody() {
        /**
         * showOverlay is a non-null Boolean, so every item must state it explicitly.
         */
        data class VerticalMediaGridItem(
            val media: Media,
            val title: String,
            val action: Action?,
            val showOverlay: Boolean
        )
    }

    data class ThemeList(
        val items: List<ThemeListItem>
    ) : ModuleBody() {
        data class ThemeListItem(
            val imageUrl: String?,
            val title: String,
            val action: Action?
        )
    }

    data class MyNewsOnboarding(
        val title: String,
        val description: String,
        val button: Button
    ) : ModuleBody()

    /**
     * Holds the same item type as Sections, so one list of items can be placed in either module
     * without conversion.
     */
    data class VerticalSectionsGrid(
        val items: List<Sections.SectionItem>
    ) : ModuleBody()

    data class VideoClip(
        val title: String,
        val media: Media,
        val duration: Duration?,
        val action: Action?,
        val infoAction: Action?
    ) : ModuleBody()

    data class Bubbles(
        val items: List<Bubble>
    ) : ModuleBody() {
        data class Bubble(
            val title: String,
            val action: Action?
        )
    }

    /**
     * Has the same fields as MyNewsOnboarding, but as a separate data class it never equals a
     * MyNewsOnboarding with the same values, and a when expression must handle each one
     * separately.
     */
    data class AppLink(
        val title: String,
        val description: String,
        val button: Button
    ) : ModuleBody()

    /**
     * Declared as a plain class rather than a data class, so equals and hashCode compare identity
     * and there is no generated copy. Two FeaturedList instances with equal items are therefore
     * not equal.
     */
    class FeaturedList(
        val items: List<Featured>
    ) : ModuleBody()
}
