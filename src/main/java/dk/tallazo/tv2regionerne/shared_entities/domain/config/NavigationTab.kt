package dk.tallazo.tv2regionerne.shared_entities.domain.config

import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme

/**
 * @param id: a unique ID for the tab.
 * @param title: the string to show in the tab
 * @param url: the url to show within the tab
 * @param type: the type of tab (web, module, unknown)
 * @param isSearchPage: if the page is a search page
 */
data class NavigationTab(
    val id: String,
    val title: String,
    val icon: TabIcon,
    val theme: Theme,
    val url: String,
    val type: Type,
    val isSearchPage: Boolean,
) {
    enum class Type {
        MODULE_PAGE,
        WEB,
        UNKNOWN,
    }

    /**
     * Hash over only the fields that decide what the tab loads; title, icon, theme and
     * isSearchPage are left out. Summing allows collisions, so equal results don't prove equal
     * data.
     */
    fun dataHashCode(): Int =
        id.hashCode() + url.hashCode() + type.hashCode()

    /**
     * Hash over only the displayed fields, letting a title or icon change be told apart from a
     * data change.
     */
    fun uiHashCode(): Int =
        title.hashCode() + icon.hashCode()
}
