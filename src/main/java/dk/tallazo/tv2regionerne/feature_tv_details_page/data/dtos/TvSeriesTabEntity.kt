package dk.tallazo.tv2regionerne.feature_tv_details_page.data.dtos

import com.squareup.moshi.JsonClass

/**
 * Represents a season on a TV series. The tab has a title and a list of episodes.
 */
@JsonClass(generateAdapter = true)
data class TvSeriesTabEntity(val title: String,
                             val episodes: List<TvVideoEntity>
)
