package dk.tallazo.tv2regionerne.shared_entities.domain.misc

/**
 * Describes characteristics of a module
 */
enum class Characteristics {
    /**
     * Informing that the entire module is
     * a video
     */
    IS_VIDEO,
    /**
     * Informing that this module presents
     * a video
     */
    HAS_VIDEO,
}
