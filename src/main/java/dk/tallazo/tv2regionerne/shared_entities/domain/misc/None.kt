/*
 * Singleton empty Optional; as Optional<Nothing> it fits an Optional of any element type, and both
 * accessors return null.
 */
package dk.tallazo.tv2regionerne.shared_entities.domain.misc

object None : Optional<Nothing>() {
    override fun component1(): Nothing? = null

    override fun toNullable(): Nothing? = null

    override fun toString(): String = "None"
}
