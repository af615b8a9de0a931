/*
 * Extension form of Optional.toOptional, as value.toOptional(); null yields None, else Some.
 */
@file:JvmName("OptionalKt")

package dk.tallazo.tv2regionerne.shared_entities.domain.misc

fun <T: Any> T?.toOptional(): Optional<T> =
    when (this) {
        null -> None
        else -> Some(this)
    }
