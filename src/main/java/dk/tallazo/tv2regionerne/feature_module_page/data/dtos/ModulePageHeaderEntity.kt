package dk.tallazo.tv2regionerne.feature_module_page.data.dtos

import dk.tallazo.tv2regionerne.feature_module_page.domain.entities.ModulePageHeader
import com.squareup.moshi.JsonClass

sealed class ModulePageHeaderEntity {
    abstract fun toDomain(): ModulePageHeader

    @JsonClass(generateAdapter = true)
    data class Logo(
        val showSettings: Boolean?,
        val showSearch: Boolean?
    ) : ModulePageHeaderEntity() {
        override fun toDomain(): ModulePageHeader = ModulePageHeader.Logo(
            showSettings = showSettings ?: false,
            showSearch = showSearch ?: false
        )
    }

    @JsonClass(generateAdapter = true)
    data class Text(
        val title: String,
        val showSettings: Boolean?,
        val showSearch: Boolean?,
        val style: String?
    ) : ModulePageHeaderEntity() {
        /**
         * Only the exact, case-sensitive style "big" gives BIG. A null style, "BIG" or any other
         * text falls back to DEFAULT.
         */
        override fun toDomain(): ModulePageHeader = ModulePageHeader.Text(
            title = title,
            showSettings = showSettings ?: false,
            showSearch = showSearch ?: false,
            textStyle = when (style) {
                "big" -> ModulePageHeader.Text.Style.BIG
                else -> ModulePageHeader.Text.Style.DEFAULT
            }
        )
    }
}
