/*
 * List item for a running graphic. At construction it creates the media view model and precomputes
 * the item's height: the graphic's height at full screen width, plus the measured caption height
 * when the caption is not blank. pause and unbind stop the players and detach them.
 */
package unnamed;

import dk.tallazo.tv2regionerne.feature_media.ui.views.MediaView;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Media;

import dk.tallazo.tv2regionerne.core_ui_shared.textStyles.TextStyleType;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RunningGraphicItem extends BaseStyledScreen {
    public final Media.RunningGraphic runningGraphic;
    public final int layoutRes;
    public final List<Object> items2;
    public final MediaView.MediaViewModel viewModel;
    public final int aspectHeight;
    public final String caption;
    public final boolean hasCaption;
    public final int totalHeight;

    public RunningGraphicItem(Media.RunningGraphic runningGraphic) {
        Intrinsics.checkNotNullParameter(runningGraphic, "graphic");
        this.runningGraphic = runningGraphic;
        this.layoutRes = 2131623977;
        this.items2 = CollectionsKt.listOf(runningGraphic);
        this.viewModel = MediaView.Companion.create(runningGraphic, false, true, false, null, false, theme, null, null, true, false, false, 0L, null, null);
        this.viewModel.setPlaceholder(false);
        // Height is screen width divided by aspect ratio, truncated; for example, 1080 / 1.5 gives
        // 720.
        this.aspectHeight = (int) (ScreenInfo.displaySize().getWidth() / runningGraphic.getAspectRatio().getAspectRatio());
        this.caption = runningGraphic.getCaption();
        // A null or blank caption counts as none and adds no height.
        this.hasCaption = this.caption != null && !StringsKt.isBlank(this.caption);
        int captionHeight = 0;
        if (this.hasCaption) {
            // The caption is measured at full screen width, and its height is added below the
            // graphic.
            captionHeight += TextLayouts.measureHeight(runningGraphic.getCaption(), TextStyleType.CAPTION, ScreenInfo.displaySize().getWidth(), ResourceColors.getDimension(2131165869), 0, ResourceColors.getDimension(2131165274), ResourceColors.getDimension(2131165274));
        }
        this.totalHeight = this.aspectHeight + captionHeight;
    }

    /** The looping video stops with the page. */
    @Override
    public void pause() {
        // Either holder may be absent, so each is checked before pausing.
        if (viewModel.getPlayerHolder() != null) {
            viewModel.getPlayerHolder().pause();
        }
        if (viewModel.getAudioHolder() != null) {
            viewModel.getAudioHolder().pause();
        }
    }

    @Override
    public void unbind() {
        super.unbind();
        // The base class unbinds first, then the media player is detached from the view model.
        viewModel.detachPlayer(null);
    }

    @Override
    public int getItemId() {
        // Items with the same label get the same id.
        return label.hashCode();
    }

    public int getItemHeight() {
        return this.totalHeight;
    }

    @Override
    public List<Object> getItems() {
        return this.items2;
    }

    @Override
    public int getLayoutId() {
        return this.layoutRes;
    }
}
