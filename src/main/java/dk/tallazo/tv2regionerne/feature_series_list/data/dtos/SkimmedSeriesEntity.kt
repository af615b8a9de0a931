/*
 * Holds one series entry: title and series URL are required, image URL is optional.
 */
package dk.tallazo.tv2regionerne.feature_series_list.data.dtos

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SkimmedSeriesEntity(
    val title: String,
    val imageUrl: String?,
    val seriesUrl: String,
)
