package unnamed

/** What a player plays: the stream URL and, for watch tracking, the video and series ids. */
data class MediaInfo(val url: String, val videoId: String?, val seriesId: String?)
