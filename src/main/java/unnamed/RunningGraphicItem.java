package unnamed;

import dk.tallazo.tv2regionerne.feature_media.ui.views.MediaView;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Media;

import java.util.List;

public final class RunningGraphicItem extends BaseStyledScreen {
    public final Media.RunningGraphic runningGraphic;
    public final int layoutRes;
    public final List<ListEntry> items2;
    public final MediaView.MediaViewModel viewModel;
    public final int aspectHeight;
    public final String caption;
    public final boolean hasCaption;
    public final int totalHeight;

    public RunningGraphicItem(Media.RunningGraphic runningGraphic) {
        Checks.checkNotNullParameter(runningGraphic, "graphic");
        this.runningGraphic = runningGraphic;
        this.layoutRes = 2131623977;
        this.items2 = ListUtils.asList(Telemetry.createEntries(runningGraphic));
        this.viewModel = MediaView.Companion.createViewModel(MediaView.Companion, runningGraphic, false, false, false, null, false, theme, null, null, false, false, false, 0L, null, null, 32700);
        this.aspectHeight = Telemetry.computeAspectHeight(Telemetry.getConfig().width, runningGraphic.getAspectRatio().getAspectRatio());
        this.caption = runningGraphic.getCaption();
        this.hasCaption = this.caption != null && !StringUtils.isBlank(this.caption);
        int captionHeight = 0;
        if (this.hasCaption) {
            captionHeight += TextLayouts.createTextLayout(runningGraphic.getCaption(), ResourceColors.getDimension(2131165868), 0, Telemetry.getConfig().width, 0, null, ResourceColors.getDimensionPixelSize(2131165869), 0, ResourceColors.getDimensionPixelSize(2131165274), ResourceColors.getDimensionPixelSize(2131165274), false, ResourceColors.getDimension(2131165867), null, 5300);
        }
        this.totalHeight = this.aspectHeight + captionHeight;
    }

    @Override
    public int getItemHeight() {
        return this.totalHeight;
    }

    @Override
    public List<ListEntry> getEntries() {
        return this.items2;
    }

    @Override
    public int getLayoutRes() {
        return this.layoutRes;
    }
}
