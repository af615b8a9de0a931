package dk.tallazo.tv2regionerne.feature_tv_details_page.data.dtos

import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.ActionEntity
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.ColorEntity
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.MediaEntity
import dk.tallazo.tv2regionerne.shared_entities.data.dto.modules.SectionListEntity
import com.squareup.moshi.JsonClass

/**
 * Represents a TV series and its data.
 */
@JsonClass(generateAdapter = true)
data class TvSeriesEntity(val id: String,
                          val shareUrl: String?,
                          val title: String,
                          val titleLogo: String?,
                          val shortDescription: String?,
                          val longDescription: String?,
                          val media: MediaEntity?,
                          val themeColor: ColorEntity?,
                          val seasons: List<TvSeriesTabEntity>,
                          val playAction: ActionEntity?,
                          val resumeWatchingProgress: Float?,
                          val suggestedContent: SectionListEntity?
)
