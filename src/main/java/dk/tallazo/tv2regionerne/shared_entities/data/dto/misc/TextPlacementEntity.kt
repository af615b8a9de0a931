/*
 * Maps a placement string to TextPlacement: only "center" gives CENTER, while "below" and any
 * other string give BELOW.
 */
package dk.tallazo.tv2regionerne.shared_entities.data.dto.misc

import dk.tallazo.tv2regionerne.shared_entities.domain.misc.TextPlacement

object TextPlacementEntity {
    fun unwrap(placement: String): TextPlacement {
        return when (placement) {
            "center" -> TextPlacement.CENTER
            "below" -> TextPlacement.BELOW
            else -> TextPlacement.BELOW
        }
    }
}
