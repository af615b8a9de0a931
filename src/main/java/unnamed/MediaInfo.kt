package unnamed

/**
 * What a player plays: the stream URL with the title and subtitle MediaView gives it, and, for watch
 * tracking, the video and series ids where the caller knows them (the full-screen player's extras);
 * without a video id no progress is reported.
 */
data class MediaInfo(
    val url: String,
    val title: String?,
    val subtitle: String?,
    val videoId: String? = null,
    val seriesId: String? = null,
)
