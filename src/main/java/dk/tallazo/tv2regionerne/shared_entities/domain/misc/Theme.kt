/*
 * Three theme values: LIGHT, DARK and DEFERRED.
 */
package dk.tallazo.tv2regionerne.shared_entities.domain.misc

enum class Theme {
    LIGHT, DARK, DEFERRED
}
