/*
 * A navigation tab as read from JSON, converted to the domain NavigationTab with its type string
 * and optional flag settled.
 */
package dk.tallazo.tv2regionerne.shared_entities.data.dto.config

import com.squareup.moshi.JsonClass
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.ThemeEntity
import dk.tallazo.tv2regionerne.shared_entities.domain.config.NavigationTab
import dk.tallazo.tv2regionerne.shared_entities.domain.config.TabIcon

@JsonClass(generateAdapter = true)
data class NavigationTabEntity(
    val id: String,
    val title: String,
    val icon: TabIcon,
    val theme: String?,
    val url: String,
    val type: String?,
    val isSearchPage: Boolean?,
) {
    /**
     * The type string maps "modulePage" and "web" to their kinds and anything else, including a
     * missing value, to UNKNOWN. A missing isSearchPage counts as false.
     */
    fun unwrap(): NavigationTab = NavigationTab(
        id = id,
        title = title,
        icon = icon,
        theme = ThemeEntity.unwrap(theme),
        url = url,
        type = when (type) {
            "modulePage" -> NavigationTab.Type.MODULE_PAGE
            "web" -> NavigationTab.Type.WEB
            else -> NavigationTab.Type.UNKNOWN
        },
        isSearchPage = isSearchPage ?: false,
    )
}
