package dk.tallazo.tv2regionerne.feature_tv_details_page.data.dtos

import com.squareup.moshi.JsonClass

/**
 * Represents a tab on a news broadcast with a title and a list of video items.
 */
@JsonClass(generateAdapter = true)
data class NewsBroadcastTabEntity(val title: String,
                                  val items: List<TvVideoEntity>
)
