package dk.tallazo.tv2regionerne.shared_entities.domain.misc

/**
 * Holds a light and a dark variant, each as a string.
 */
data class Color(
    val light: String,
    val dark: String,
)
