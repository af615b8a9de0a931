/*
 * Inside Tag, the style field's type is the nested Tag.Style enum, not the package-level Style
 * class.
 */
package dk.tallazo.tv2regionerne.shared_entities.domain.misc

data class Tag(
    val title: String,
    val primaryColor: Color,
    val style: Style
) {
    enum class Style {
        TEXT, BACKGROUND, SQUARE, LINE
    }
}
