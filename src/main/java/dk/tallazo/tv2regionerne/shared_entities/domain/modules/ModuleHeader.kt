/*
 * Models a module header as either Unknown or a titled default header with an optional button and
 * one of two heading levels.
 */
package dk.tallazo.tv2regionerne.shared_entities.domain.modules

import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Button

sealed class ModuleHeader {
    data class ModuleHeaderDefault(
        val title: String,
        val button: Button?,
        val style: HeaderStyle,
    ) : ModuleHeader() {
        enum class HeaderStyle {
            LEVEL_1,
            LEVEL_2,
        }
    }

    object Unknown : ModuleHeader()
}
