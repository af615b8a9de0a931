/*
 * A button read from JSON; its action is optional and stays null in the domain Button when absent.
 */
package dk.tallazo.tv2regionerne.shared_entities.data.dto.misc

import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Button
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ButtonEntity(
    val title: String,
    val action: ActionEntity?,
) {
    fun unwrap(): Button = Button(title, action?.unwrap())
}
