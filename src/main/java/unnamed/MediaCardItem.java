package unnamed;

import android.view.View;

import dk.tallazo.tv2regionerne.core_ui_mobile.views.PlayImageView;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Characteristics;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Dimensions;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Media;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Style;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.SubtitlePlacement;

import java.util.List;

public abstract class MediaCardItem extends BaseMediaItem {

   public final int layoutRes;

   public final int screenWidth;

   public final cj1 imageHeightLazy;

   public Dimensions getDimensions() {
      return this.dimensions;
   }

   public final Dimensions dimensions;

   public abstract ThemedText getImageProvider();

   public final cj1 durationLazy;

   public final MediaTagModel gradientColors;

   public abstract String getSubtitle();

   public final MediaTagModel shadowColors;

   public final PlayImageView.Style2 playImageStyle;

   public PlayImageView.Style2 getPlayImageStyle() {
      return this.playImageStyle;
   }

   public abstract View.OnClickListener createClickListener();

   public Badge getBadge() {
      return null;
   }

   public final boolean hasVideo;

   public abstract String getTitle();

   public Integer getDurationSeconds() {
      return null;
   }

   public int getVerticalPadding() {
      return 0;
   }

   public abstract SubtitlePlacement getSubtitlePlacement();

   public boolean isHighlighted() {
      return false;
   }

   public abstract int getTitleMaxLines();

   public final cj1 hasDurationLazy;

   public boolean isFullWidth() {
      return false;
   }

   public int getScreenWidth() {
      return this.screenWidth;
   }

   public final MediaTagModel placeholder;

   public final boolean isVideo;

   public final cj1 hasSubtitleLazy;

   public final int titleMargin;

   public final cj1 isSubtitleBelowTitleLazy;

   public final int textColor;

   public boolean isSponsored() {
      return false;
   }

   public abstract int getLineCount();

   public final int getImageHeight() {
      return ((Number) this.imageHeightLazy.getValue()).intValue();
   }

   public final View.OnClickListener defaultClickListener;

   public final int subtitleMargin;

   public boolean isLive() {
      return false;
   }

   public final int iconMargin;

   public final cj1 marginLazy;

   public final cj1 isSubtitleAboveTitleLazy;

   public int getHorizontalPadding() {
      return 0;
   }

   public MediaCardItem(Media media, List<? extends Characteristics> characteristics, Style style, Integer maxLines) {
      super(media, style, false, false, false, maxLines, 28);
      b81.e(media, "media");
      b81.e(style, "style");
      this.layoutRes = 2131624145;
      this.screenWidth = ScreenInfo.current().width;
      this.imageHeightLazy = b54.V0(new MediaCardItem.HeightInt());
      this.playImageStyle = PlayImageView.Style2.Large.DEFAULT;
      int row = sm.c0(15);
      int range = sm.c0(14);
      this.dimensions = new Dimensions(row, range);
      boolean video;
      if (characteristics == null) {
         video = false;
      } else {
         video = characteristics.contains(Characteristics.IS_VIDEO);
      }
      this.isVideo = video;
      boolean withVideo = false;
      if (characteristics != null) {
         withVideo = characteristics.contains(Characteristics.HAS_VIDEO);
      }

      this.hasVideo = withVideo;
      this.hasSubtitleLazy = b54.V0(new MediaCardItem.LineCount());
      this.textColor = sm.W(2131100379);
      this.placeholder = ThemeColors.DEFAULT;
      this.durationLazy = b54.V0(new MediaCardItem.DurationText());
      this.hasDurationLazy = b54.V0(new MediaCardItem.HasDuration());
      this.gradientColors = new MediaTagModel(sm.W(2131100390), sm.W(2131100378));
      this.shadowColors = new MediaTagModel(-16777216, -1);
      this.marginLazy = b54.V0(new MediaCardItem.Margin());
      this.subtitleMargin = sm.c0(10);
      this.titleMargin = sm.c0(3);
      this.iconMargin = sm.c0(3);
      this.isSubtitleAboveTitleLazy = b54.V0(new MediaCardItem.SubtitleAboveTitle());
      this.isSubtitleBelowTitleLazy = b54.V0(new MediaCardItem.SubtitleBelowTitle());
      this.defaultClickListener = fa0.w;
   }

   public View.OnClickListener getClickListener() {
      return this.defaultClickListener;
   }

   public abstract int getSubtitleMaxLines();

   @Override
   public int getLayoutResId() {
      return this.layoutRes;
   }

   // Image height for a 16:9 image spanning the width minus the horizontal padding
   private final class HeightInt extends pi1 implements mu0 {
      public HeightInt() {
         super(0);
      }

      public final int compute() {
         return (int) ((MediaCardItem.this.getScreenWidth() - MediaCardItem.this.getHorizontalPadding() * 2) / (16.0F / 9.0F));
      }

      @Override
      public Object invoke() {
         return this.compute();
      }
   }

   private final class LineCount extends pi1 implements mu0 {
      public LineCount() {
         super(0);
      }

      public final boolean compute() {
         return MediaCardItem.this.getSubtitle() != null;
      }

      @Override
      public Object invoke() {
         return this.compute();
      }
   }

   private final class DurationText extends pi1 implements mu0 {
      public DurationText() {
         super(0);
      }

      @Override
      public Object invoke() {
         Integer duration = MediaCardItem.this.getDurationSeconds();
         return duration == null ? null : duration.toString();
      }
   }

   private final class HasDuration extends pi1 implements mu0 {
      public HasDuration() {
         super(0);
      }

      @Override
      public Object invoke() {
         return MediaCardItem.this.getDurationSeconds() != null;
      }
   }

   private final class Margin extends pi1 implements mu0 {
      public Margin() {
         super(0);
      }

      @Override
      public Object invoke() {
         return sm.c0(((Boolean) MediaCardItem.this.isSubtitleAboveTitleLazy.getValue()).booleanValue() ? 3 : 10);
      }
   }

   private final class SubtitleAboveTitle extends pi1 implements mu0 {
      public SubtitleAboveTitle() {
         super(0);
      }

      @Override
      public Object invoke() {
         String title = MediaCardItem.this.getTitle();
         return title != null && !t53.G1(title) && MediaCardItem.this.getSubtitlePlacement() == SubtitlePlacement.ABOVE_TITLE;
      }
   }

   private final class SubtitleBelowTitle extends pi1 implements mu0 {
      public SubtitleBelowTitle() {
         super(0);
      }

      @Override
      public Object invoke() {
         String title = MediaCardItem.this.getTitle();
         return title != null && !t53.G1(title) && MediaCardItem.this.getSubtitlePlacement() == SubtitlePlacement.BELOW_TITLE;
      }
   }
}
