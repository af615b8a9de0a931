/*
 * A colour with required light and dark values, passed to the domain Color as the same strings.
 */
package dk.tallazo.tv2regionerne.shared_entities.data.dto.misc

import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Color
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ColorEntity(
    val light: String,
    val dark: String,
) {
    fun unwrap(): Color = Color(light, dark)
}
