package unnamed

import android.view.View

/**
 * What one module (or one item inside a module) shows: the layout it is drawn with, its texts, its
 * image's URL (loaded over the layout's placeholder), its clicks (an info, play or see-more button
 * only where it has a click) and, for list modules, the items of its inner list.
 */
class ModuleItemViewModel(
    val layoutId: Int,
    val title: CharSequence? = null,
    val subtitle: CharSequence? = null,
    val description: CharSequence? = null,
    val buttonText: CharSequence? = null,
    val onClick: View.OnClickListener? = null,
    val onButtonClick: View.OnClickListener? = null,
    val onDismissClick: View.OnClickListener? = null,
    val onInfoClick: View.OnClickListener? = null,
    val onPlayClick: View.OnClickListener? = null,
    val onSeeMoreClick: View.OnClickListener? = null,
    val items: List<ModuleItemViewModel> = emptyList(),
    val scrollIntervalMillis: Long? = null,
    val backgroundColor: Int? = null,
    val textColor: Int? = null,
    val moduleId: String? = null,
    val imageUrl: String? = null,
)
