/*
 * A TV video as read from JSON, and its conversion to the domain TvVideo. Texts pass through
 * unchanged, and nested values are unwrapped when present.
 */
package dk.tallazo.tv2regionerne.feature_tv_details_page.data.dtos

import com.squareup.moshi.JsonClass
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.ActionEntity
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.DurationEntity
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import unnamed.TvVideo

@JsonClass(generateAdapter = true)
data class TvVideoEntity(
    val title: String,
    val subtitle: String?,
    val airDate: String?,
    val videoUrl: String,
    val imageUrl: String,
    val duration: DurationEntity?,
    val description: String?,
    val progress: Float?,
    val action: ActionEntity?,
) {
    /**
     * airDate is parsed as an ISO date-time: an offset or zone is accepted but dropped, a null
     * stays null, and unparseable text throws.
     */
    fun unwrap(): TvVideo = TvVideo(
        title,
        subtitle,
        airDate?.let { LocalDateTime.parse(it, DateTimeFormatter.ISO_DATE_TIME) },
        videoUrl,
        imageUrl,
        duration?.unwrap(),
        description,
        progress,
        action?.unwrap(),
    )
}
