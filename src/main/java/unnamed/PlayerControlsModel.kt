/*
 * Fixed card configuration, set once through the constructor, plus observable state that can
 * change after creation: title scale and alpha, loading, the icon drawable and progress. The
 * constructor values are plain fields, so changing them means building a new model, while the
 * observables notify bound views in place. theme defaults to the shared
 * ThemeHolder.readOnlyScreenTheme, so every model built without one follows the same screen theme
 * field.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import dk.tallazo.tv2regionerne.feature_media.ui.views.MediaView
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme

/**
 * What the player controls card (PlayerControlsBinding) shows: the media or its thumbnail, the
 * title (scaled and faded as the card collapses), a label, the progress while loading, and the
 * buttons with their clicks.
 */
class PlayerControlsModel(
    @JvmField val mediaViewModel: MediaView.MediaViewModel?,
    @JvmField val mediaViewStyle: Int,
    @JvmField val thumbnailUrl: String?,
    @JvmField val thumbnailVisible: Boolean,
    @JvmField val title: String?,
    @JvmField val titleVisible: Boolean,
    @JvmField val labelText: String?,
    @JvmField val labelVisible: Boolean,
    @JvmField val labelColor: Int,
    @JvmField val containerVisible: Boolean,
    @JvmField val containerColor: Int,
    @JvmField val primaryButtonVisible: Boolean,
    @JvmField val primaryButtonClickListener: View.OnClickListener?,
    @JvmField val textIconButtonVisible: Boolean,
    @JvmField val textIconButtonColor: Int,
    @JvmField val textIconButtonClickListener: View.OnClickListener?,
    @JvmField val iconClickListener: View.OnClickListener?,
    @JvmField val rootClickListener: View.OnClickListener?,
    @JvmField val progressStyle: MediaTagModel,
    @JvmField val progressBackgroundStyle: MediaTagModel,
    @JvmField val frameStyle: MediaAccessState?,
    @JvmField val theme: ObservableField<Theme> = ThemeHolder.readOnlyScreenTheme,
) {
    /**
     * Scale and alpha both start at 1, meaning full size and fully opaque.
     */
    @JvmField val titleScale = ObservableFloat(1f)
    @JvmField val titleAlpha = ObservableFloat(1f)
    @JvmField val loading = ObservableBoolean()
    @JvmField val iconDrawable = ObservableField<Drawable>()
    /**
     * progress starts at 0 and loading at false, so nothing shows as loading until they are set.
     */
    @JvmField val progress = ObservableFloat()
}
