/*
 * Carries the optional URL of the next page and copies it unchanged into the domain Pagination.
 */
package dk.tallazo.tv2regionerne.shared_entities.data.dto.modules

import dk.tallazo.tv2regionerne.shared_entities.domain.modules.Pagination
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaginationEntity(
    val nextPageUrl: String?
) {

    fun unwrap(): Pagination {
        return Pagination(nextPageUrl = nextPageUrl)
    }
}
