/*
 * A two-value size choice, SMALL or LARGE.
 */
package dk.tallazo.tv2regionerne.shared_entities.domain.misc

enum class MediaSize {
    SMALL, LARGE
}
