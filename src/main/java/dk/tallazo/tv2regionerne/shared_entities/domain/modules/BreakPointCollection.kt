/*
 * Pairs exactly two breakpoints, named one and two, for a section.
 */
package dk.tallazo.tv2regionerne.shared_entities.domain.modules

data class BreakPointCollection(
    val one: BreakPoint,
    val two: BreakPoint
)
