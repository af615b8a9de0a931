/*
 * Holds a width and height parsed from JSON and converts them into the domain Size value.
 */
package dk.tallazo.tv2regionerne.shared_entities.data.dto.misc

import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Size
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SizeEntity(
        val width: Int,
        val height: Int
) {
    fun unwrap(): Size =
            Size(height = height, width = width)
}
