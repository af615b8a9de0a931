/*
 * Maps "light" and "dark" to the matching themes, and null or any other string gives
 * Theme.DEFERRED.
 */
package dk.tallazo.tv2regionerne.shared_entities.data.dto.misc

import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme

object ThemeEntity {
    fun unwrap(theme: String?): Theme {
        return when (theme) {
            "light" -> Theme.LIGHT
            "dark" -> Theme.DARK
            else -> Theme.DEFERRED
        }
    }
}
