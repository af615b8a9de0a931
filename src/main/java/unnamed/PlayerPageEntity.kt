package unnamed

import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.MediaEntity

/** A player page as the content server sends it: its video and texts. */
data class PlayerPageEntity(
    val title: String,
    val subtitle: String?,
    val description: String?,
    val media: MediaEntity?
)
