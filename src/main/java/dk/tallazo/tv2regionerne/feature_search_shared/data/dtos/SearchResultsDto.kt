/*
 * Wraps the list of search results; Moshi generates its adapter.
 */
package dk.tallazo.tv2regionerne.feature_search_shared.data.dtos

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SearchResultsDto(val results: List<SearchResultDto>)
