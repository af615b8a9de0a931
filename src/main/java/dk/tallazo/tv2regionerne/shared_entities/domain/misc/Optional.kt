/*
 * Holds either a value (Some) or nothing (None), with toNullable converting back to a Kotlin
 * nullable. component1 allows destructuring as val (x) = opt, giving null for None. The out
 * variance is what lets the single None object match every element type.
 */
package dk.tallazo.tv2regionerne.shared_entities.domain.misc

sealed class Optional<out T> {
    abstract operator fun component1(): Any?

    abstract fun toNullable(): T?

    companion object {
        @JvmStatic
        fun <T : Any> toOptional(value: T?): Optional<T> {
            return if (value == null) {
                None
            } else {
                Some(value)
            }
        }
    }
}
