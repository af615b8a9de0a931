package unnamed

/**
 * A colour for each theme: [alpha] on the light theme, [baseline] on the dark one.
 */
data class MediaTagModel(val alpha: Int, val baseline: Int)
