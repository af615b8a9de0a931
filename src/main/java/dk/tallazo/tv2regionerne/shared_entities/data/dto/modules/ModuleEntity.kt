/*
 * Holds one module as read from JSON and turns it into the domain Module, or into null when its
 * body cannot be converted.
 */
package dk.tallazo.tv2regionerne.shared_entities.data.dto.modules

import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.StyleEntity
import dk.tallazo.tv2regionerne.shared_entities.domain.modules.Module
import dk.tallazo.tv2regionerne.shared_entities.domain.modules.ModuleBody
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ModuleEntity(
    val id: String,
    val style: StyleEntity?,
    val header: ModuleHeaderEntity?,
    val body: ModuleBodyEntity
) {

    fun unwrap(): Module? {
        // A null from safeUnwrap returns null at once, so SectionEntity.unwrap drops the module
        // instead of keeping one with no body.
        val additionalBody: ModuleBody = body.safeUnwrap() ?: return null
        return Module(
            id = id,
            style = StyleEntity.unwrap(style),
            header = header?.unwrap(),
            body = additionalBody
        )
    }
}
