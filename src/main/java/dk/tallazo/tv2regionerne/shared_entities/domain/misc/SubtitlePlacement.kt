/*
 * Two placements for a subtitle relative to a title.
 */
package dk.tallazo.tv2regionerne.shared_entities.domain.misc

enum class SubtitlePlacement {
    BELOW_TITLE, ABOVE_TITLE
}
