/*
 * Plain view models read by list and card bindings. The constructor values are fixed at creation,
 * while the card's observable fields can change later and are watched by its binding. @JvmField
 * turns each property into a public Java field, so Java binding code reads it without getters.
 * Unset optional arguments default to 0 or null.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme
import me.tatarka.bindingcollectionadapter2.ItemBinding

/** A themed list (RecyclerViewBinding): its items, how each is bound, its decoration. */
open class ListViewModel(
    @JvmField val themeField: ObservableField<Theme>,
    @JvmField val items: ObservableArrayList<Any>,
    @JvmField val itemBinding: ItemBinding<Any>,
    @JvmField val decoration: RecyclerView.ItemDecoration? = null,
)

/** A themed card (ThemedCardBinding): icon, title, subtitle, click, and their theme colours. */
open class CardViewModel(
    @JvmField val title: String?,
    @JvmField val subtitle: CharSequence?,
    @JvmField val clickListener: View.OnClickListener?,
    @JvmField val themeField: ObservableField<Theme>,
    @JvmField val padding: Int = 0,
    @JvmField val iconWidth: Int = 0,
    @JvmField val layoutChangeListener: View.OnLayoutChangeListener? = null,
    @JvmField val tagField: MediaTagModel? = null,
) {
    /**
     * These observable fields start empty, holding null or false. The binding observes them, so
     * setting one later updates the card without rebuilding the model.
     */
    @JvmField val titleTagField = ObservableField<MediaTagModel>()
    @JvmField val iconTagField = ObservableField<MediaTagModel>()
    @JvmField val hiddenField = ObservableBoolean()
    @JvmField val drawableField = ObservableField<Drawable>()
    @JvmField val backgroundTag = ObservableField<MediaTagModel>()
}
