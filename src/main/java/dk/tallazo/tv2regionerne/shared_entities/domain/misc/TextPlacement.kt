/*
 * Two text placements, CENTER or BELOW.
 */
package dk.tallazo.tv2regionerne.shared_entities.domain.misc

enum class TextPlacement {
    CENTER, BELOW
}
