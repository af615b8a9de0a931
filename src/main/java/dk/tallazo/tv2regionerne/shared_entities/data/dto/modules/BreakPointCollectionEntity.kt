/*
 * Turns the JSON form of a pair of break points into the domain BreakPointCollection. Moshi fills
 * the two entities through generated adapters, and each unwrap converts one entity, mapping its
 * placement string to a Placement.
 */
package dk.tallazo.tv2regionerne.shared_entities.data.dto.modules

import dk.tallazo.tv2regionerne.shared_entities.domain.modules.BreakPoint
import dk.tallazo.tv2regionerne.shared_entities.domain.modules.BreakPointCollection
import dk.tallazo.tv2regionerne.shared_entities.domain.modules.Placement
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BreakPointCollectionEntity(
    val one: BreakPointEntity,
    val two: BreakPointEntity,
) {
    fun unwrap(): BreakPointCollection = BreakPointCollection(one.unwrap(), two.unwrap())
}

@JsonClass(generateAdapter = true)
data class BreakPointEntity(
    val placement: String,
    val order: Int,
) {
    /**
     * Matching is exact and case-sensitive, so "primary" gives PRIMARY but "Primary" or "tertiary"
     * gives NONE; order passes through unchanged.
     */
    fun unwrap(): BreakPoint = BreakPoint(
        placement = when (placement) {
            "primary" -> Placement.PRIMARY
            "secondary" -> Placement.SECONDARY
            else -> Placement.NONE
        },
        order = order
    )
}
