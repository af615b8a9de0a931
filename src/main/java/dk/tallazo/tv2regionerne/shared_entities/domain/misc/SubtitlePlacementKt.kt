/*
 * Parses a raw placement string: only the exact, case-sensitive "aboveTitle" gives ABOVE_TITLE,
 * while null, "AboveTitle" or any other text falls back to BELOW_TITLE.
 */
@file:JvmName("SubtitlePlacementKt")

package dk.tallazo.tv2regionerne.shared_entities.domain.misc

fun String?.toSubtitlePlacement() = when (this) {
        "aboveTitle" -> SubtitlePlacement.ABOVE_TITLE
        else -> SubtitlePlacement.BELOW_TITLE
    }
