/*
 * Wraps a single Theme value in a data class.
 */
package dk.tallazo.tv2regionerne.shared_entities.domain.misc

data class Style(
    val theme: Theme
)
