/*
 * Holds the display values for one item of a horizontal media grid: a fixed width shared with the
 * base class, a height derived from that width, the title, and a click listener.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableField
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme
import dk.tallazo.tv2regionerne.shared_entities.domain.modules.ModuleBody

class MediaGridItemViewModel(
    val item: ModuleBody.HorizontalMediaGrid.HorizontalMediaGridItem,
    theme: ObservableField<Theme>
) : BaseMediaViewModel(
    item.media,
    theme, true, itemWidth, false
) {
    val width = itemWidth
    /**
     * The height is truncated to a whole pixel; a 504 px width gives 283 px.
     */
    val height = (width / 1.7777778f).toInt()
    val title: String? = item.title
    val layoutParams: MediaTagModel = MediaTagModel(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )
    val hasTitle = title != null
    val clickListener: View.OnClickListener = ItemClickListener(this, 4)

    companion object {
        val itemWidth = 168.dp
    }
}
