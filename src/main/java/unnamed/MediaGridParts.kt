/*
 * Holds the data of a module's media item, and routes a grid item's click to the action
 * dispatcher.
 */
package unnamed

import android.view.View
import androidx.databinding.ObservableField
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Media
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme

/** A media item of a module: its media, theme and image width. */
open class BaseMediaViewModel(
    val media: Media,
    val theme: ObservableField<Theme>,
    val showPlayIcon: Boolean,
    val imageWidth: Int,
    val fullWidth: Boolean,
)

/** The click of a module's media item (4: a horizontal media grid item), sent to the ActionDispatcher. */
class ItemClickListener(private val model: MediaGridItemViewModel, private val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // A click on an item without an action does nothing; otherwise the item's action is
        // wrapped in an ActionRequest and dispatched.
        model.item.action?.let { ActionDispatcher.dispatch(ActionRequest(it)) }
    }
}
