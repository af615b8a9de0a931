package dk.tallazo.tv2regionerne.shared_entities.domain.misc

/**
 * Sub-View: Button
 *
 * A button with a title and an optional Action.
 */
data class Button(
    // text to appear on button
    val title: String,
    val action: Action?,
)
