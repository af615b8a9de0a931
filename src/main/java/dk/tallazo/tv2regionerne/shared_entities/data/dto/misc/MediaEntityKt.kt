/*
 * Null receivers and Unknown entities both fall back to a placeholder Image.
 */
@file:JvmName("MediaEntityKt")

package dk.tallazo.tv2regionerne.shared_entities.data.dto.misc

import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Media

fun MediaEntity?.unwrapOrPlaceholder(): Media {
    return this?.unwrap() ?: Media.Image("", null)
}
