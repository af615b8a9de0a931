/*
 * Holds four integer edge values, each defaulting to zero, which the secondary constructors fill
 * from one shared value or a horizontal/vertical pair.
 */
package dk.tallazo.tv2regionerne.shared_entities.domain.misc

data class Dimensions(
    val start: Int = 0,
    val top: Int = 0,
    val end: Int = 0,
    val bottom: Int = 0,
) {
    /**
     * Dimensions(8) sets all four edges to 8.
     */
    constructor(
        margin: Int,
    ) : this(
        start = margin,
        top = margin,
        end = margin,
        bottom = margin,
    )

    /**
     * Dimensions(horizontal = 4, vertical = 2) gives start 4, top 2, end 4, bottom 2.
     */
    constructor(
        horizontal: Int,
        vertical: Int,
    ) : this(
        start = horizontal,
        top = vertical,
        end = horizontal,
        bottom = vertical,
    )
}
