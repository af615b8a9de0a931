/*
 * Domain header model with two forms, a logo header and a text header. Both carry non-null
 * settings and search flags, and the text header adds a title and a Style.
 */
package dk.tallazo.tv2regionerne.feature_module_page.domain.entities

sealed class ModulePageHeader(open val showSettings: Boolean, open val showSearch: Boolean) {
    data class Logo(
        override val showSettings: Boolean,
        override val showSearch: Boolean
    ) : ModulePageHeader(showSettings, showSearch)

    data class Text(
        val title: String,
        override val showSettings: Boolean,
        override val showSearch: Boolean,
        val textStyle: Style
    ) : ModulePageHeader(showSettings, showSearch) {
        enum class Style {
            DEFAULT,
            BIG
        }
    }
}
