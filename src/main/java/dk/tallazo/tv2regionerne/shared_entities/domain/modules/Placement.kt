/*
 * Lists where a breakpoint sits: primary, secondary or none.
 */
package dk.tallazo.tv2regionerne.shared_entities.domain.modules

enum class Placement {
    PRIMARY, SECONDARY, NONE
}
