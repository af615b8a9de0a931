/*
 * Holds an optional, nullable URL for the next page of a section list.
 */
package dk.tallazo.tv2regionerne.shared_entities.domain.modules

data class Pagination(
    val nextPageUrl: String?,
)
