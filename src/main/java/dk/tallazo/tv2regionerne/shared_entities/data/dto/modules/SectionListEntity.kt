/*
 * Holds one page of sections with optional pagination, and maps it to the domain SectionList.
 */
package dk.tallazo.tv2regionerne.shared_entities.data.dto.modules

import dk.tallazo.tv2regionerne.shared_entities.domain.modules.SectionList
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SectionListEntity(
    val pagination: PaginationEntity?,
    val sections: List<SectionEntity>,
) {
    /**
     * Sections whose unwrap returns null are dropped, so the domain list can be shorter than
     * sections.
     */
    fun unwrap(): SectionList = SectionList(
        pagination = pagination?.unwrap(),
        sections = sections.mapNotNull { it.unwrap() }
    )
}
