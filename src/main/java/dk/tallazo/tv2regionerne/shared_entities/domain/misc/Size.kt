/*
 * Integer width and height with a precomputed width-to-height ratio.
 */
package dk.tallazo.tv2regionerne.shared_entities.domain.misc

data class Size(val width: Int, val height: Int) {
    companion object {
        val ASPECT_RATIO_16_TO_9 = Size(16, 9)
    }

    /**
     * Float division, so 16 by 9 gives about 1.78; zero height gives Infinity, or NaN with zero
     * width.
     */
    val aspectRatio: Float = width.toFloat() / height
}
