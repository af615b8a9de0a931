/*
 * Holds a placement and an integer order for one section breakpoint.
 */
package dk.tallazo.tv2regionerne.shared_entities.domain.modules

data class BreakPoint(
    val placement: Placement,
    val order: Int
)
