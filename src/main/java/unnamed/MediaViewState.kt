package unnamed

import android.view.View
import androidx.databinding.ObservableField
import dk.tallazo.tv2regionerne.feature_media.ui.views.MediaView
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme

/**
 * What a media list item (MediaItemBinding) shows: the media at its size and margins, the title's
 * margins, the colours of the item, the frame and the title on each theme, and the item's click.
 */
class MediaViewState(
    @JvmField val mediaModel: MediaView.MediaViewModel?,
    @JvmField val mediaViewVisible: Boolean,
    @JvmField val imageWidth: Int,
    @JvmField val imageHeight: Int,
    @JvmField val mediaViewStart: Int,
    @JvmField val mediaViewEnd: Int,
    @JvmField val mediaViewVertical: Int,
    @JvmField val cornerRadius: Int,
    @JvmField val titleStart: Int,
    @JvmField val titleMargin: Int,
    @JvmField val layoutVisibility: MediaTagModel?,
    @JvmField val initialsPlaceholder: MediaTagModel?,
    @JvmField val mediaTitle: MediaTagModel?,
    @JvmField val onClickListener: View.OnClickListener?,
    @JvmField val theme: ObservableField<Theme> = ThemeHolder.readOnlyScreenTheme,
)
