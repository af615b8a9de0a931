/*
 * Holds the state the media_player binding reads: constructor arguments fixed for the screen's
 * life, and observable fields that update the layout when set. @JvmField exposes each one as a
 * plain field to the Java binding code.
 */
package unnamed

import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.recyclerview.widget.RecyclerView
import dk.tallazo.tv2regionerne.core_ui_mobile.base.State
import dk.tallazo.tv2regionerne.feature_media.ui.views.MediaView
import me.tatarka.bindingcollectionadapter2.OnItemBind
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

/**
 * What the media_player layout (MediaPlayerBindingImpl) shows: the video, the list below it with
 * its scroll positions, the page state with its error, loading and alternate views, and two buttons.
 */
class MediaPlayerViewModel(
    @JvmField val itemBinding: OnItemBind<Any>,
    @JvmField val switcherItemBinding: OnItemBindClass<ItemViewModel>,
    val errorModel: ItemViewModel?,
    val loadModel: ItemViewModel?,
    @JvmField val primaryButtonClick: View.OnClickListener?,
    @JvmField val scrollListener: RecyclerView.OnScrollListener?,
) {
    /**
     * Adding or removing items notifies the bound list directly.
     */
    @JvmField val items = ObservableArrayList<Any>()
    @JvmField val mediaViewModel = ObservableField<MediaView.MediaViewModel>()
    /**
     * Starts as LOADING until the owner sets another state.
     */
    @JvmField val state = ObservableField(State.LOADING)
    @JvmField val alternateModel = ObservableField<ItemViewModel>()
    /**
     * Only a new map notifies; changing a map's contents after setting it does not.
     */
    @JvmField val positionMap = ObservableField<Map<Int, Int>>()
    /**
     * Hidden until set to true.
     */
    @JvmField val secondaryButtonVisible = ObservableBoolean()
    /**
     * Starts fully opaque.
     */
    @JvmField val secondaryButtonAlpha = ObservableFloat(1f)
    /**
     * Starts null, so the secondary button has no click until one is set.
     */
    @JvmField val secondaryButtonClick = ObservableField<View.OnClickListener>()
}
