/*
 * Holds an icon name with an optional fallback URL, null when omitted.
 */
package dk.tallazo.tv2regionerne.shared_entities.domain.config

data class TabIcon(
    val name: String,
    val fallbackUrl: String? = null,
)
