/*
 * Holds a media item's media, style and an optional line cap, and leaves to each subclass the
 * layout it is drawn with.
 */
package unnamed

import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Media
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Style

/** A media list item: its media, style and title lines, drawn with the layout it names. */
abstract class BaseMediaItem(
    val media: Media,
    val style: Style,
    // three flags the subclass passes, all false for a media card
    showPlayIcon: Boolean = false,
    fullWidth: Boolean = false,
    highlighted: Boolean = false,
    val maxLines: Int? = null,
) {
    /**
     * Each subclass names its own layout resource.
     */
    abstract fun getLayoutResId(): Int
}

/** A badge on a media card. */
class Badge
