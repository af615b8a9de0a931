/*
 * Wraps the JSON theme string and maps it through ThemeEntity to a domain Style.
 */
package dk.tallazo.tv2regionerne.shared_entities.data.dto.misc

import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Style
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StyleEntity(
        val theme: String
) {
    fun unwrap() = StyleEntity.unwrap(this)

    companion object {
        fun unwrap(style: StyleEntity?): Style {
            // Example: theme "dark" gives Style(Theme.DARK), and a null entity gives
            // Style(Theme.DEFERRED).
            return style?.let {
                Style(ThemeEntity.unwrap(style.theme))
            } ?: Style(Theme.DEFERRED)
        }
    }
}
