/*
 * Holds one section as read from JSON and converts it to a domain Section.
 */
package dk.tallazo.tv2regionerne.shared_entities.data.dto.modules

import dk.tallazo.tv2regionerne.shared_entities.domain.modules.Section
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SectionEntity(
    val id: String,
    val showSeparators: Boolean,
    val breakpoints: BreakPointCollectionEntity,
    val modules: List<ModuleEntity>
) {

    fun unwrap(): Section? {
        val modules = modules.mapNotNull { moduleEntity ->
            moduleEntity.unwrap()
        }
        // Modules that unwrap to null are dropped, and a section with none left becomes null; for
        // example, 3 modules with 2 failing give a Section with 1.
        if (modules.isEmpty()) return null
        return Section(
            id = id,
            breakpoints = breakpoints.unwrap(),
            modules = modules,
            showSeparators = showSeparators
        )
    }
}
