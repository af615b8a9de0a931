package dk.tallazo.tv2regionerne.feature_tv_details_page.data.dtos

import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.ActionEntity
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.ColorEntity
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.MediaEntity
import com.squareup.moshi.JsonClass

/**
 * Represents a news broadcast and its data.
 */
@JsonClass(generateAdapter = true)
data class NewsBroadcastEntity(val id: String,
                               val title: String,
                               val subtitle: String?,
                               val titleLogo: String?,
                               val pages: List<NewsBroadcastTabEntity>,
                               val media: MediaEntity?,
                               val themeColor: ColorEntity?,
                               val shareUrl: String?,
                               val playAction: ActionEntity?,
                               val resumeWatchingProgress: Float?
)
