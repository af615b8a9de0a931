package dk.tallazo.tv2regionerne.feature_search_shared.data.dtos

import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.ActionEntity
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.DurationEntity

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import com.squareup.moshi.JsonClass
import unnamed.SearchResult

sealed class SearchResultDto {
    abstract fun toDomain(): SearchResult?

    @JsonClass(generateAdapter = true)
    data class Episode(
        val title: String,
        val subtitle: String?,
        val imageUrl: String,
        val duration: DurationEntity?,
        val action: ActionEntity?,
    ) : SearchResultDto() {
        // Null duration and action stay null rather than getting defaults.
        override fun toDomain(): SearchResult =
            SearchResult.Episode(title, subtitle, imageUrl, duration?.unwrap(), action?.unwrap())
    }

    @JsonClass(generateAdapter = true)
    data class Series(
        val title: String,
        val subtitle: String?,
        val imageUrl: String,
        val action: ActionEntity?,
    ) : SearchResultDto() {
        override fun toDomain(): SearchResult =
            SearchResult.Series(title, subtitle, imageUrl, action?.unwrap())
    }

    @JsonClass(generateAdapter = true)
    data class NewsBroadcast(
        val title: String,
        val date: String?,
        val imageUrl: String,
        val duration: DurationEntity?,
        val action: ActionEntity?,
    ) : SearchResultDto() {
        /**
         * A present date must be ISO date-time text, for example 2020-01-02T10:15:30. Any other
         * format throws DateTimeParseException, and the whole result fails to map.
         */
        override fun toDomain(): SearchResult =
            SearchResult.NewsBroadcast(
                title,
                date?.let { LocalDateTime.parse(it, DateTimeFormatter.ISO_DATE_TIME) },
                imageUrl,
                duration?.unwrap(),
                action?.unwrap(),
            )
    }

    /**
     * Results with no content map to null, so callers must filter out null results.
     */
    object EmptySearchResult : SearchResultDto() {
        override fun toDomain(): SearchResult? = null
    }
}
