/*
 * Merges new sections into a copy of the existing list by id, leaving the receiver unchanged.
 */
@file:JvmName("SectionKt")

package dk.tallazo.tv2regionerne.shared_entities.domain.modules

fun List<Section>.mergedWith(newSectionList: List<Section>, appendModules: Boolean): List<Section> {
    val resultList = this.toMutableList()

    newSectionList.forEach { newSection ->
        val indexOfMatchingOldSection = resultList.indexOfFirst { oldSection -> oldSection.id == newSection.id }

        // Sections with unseen ids go to the end, so a repeated new id merges into that added
        // entry.
        if (indexOfMatchingOldSection != -1) {
            val oldSection = resultList[indexOfMatchingOldSection]
            // The old section keeps its other fields; true gives modules old+new, false gives
            // new+old.
            val mergedSection = if (appendModules) {
                oldSection.appendedWith(newSection)
            } else {
                oldSection.prependedWith(newSection)
            }
            resultList[indexOfMatchingOldSection] = mergedSection

        } else {
            resultList.add(newSection)
        }
    }
    return resultList
}
