/*
 * Base for media cards. The constructor fixes layout, sizing and color values and reads the
 * media's characteristics. Values that depend on subclass getters are wrapped in lazies that run
 * on first read: subclasses supply the title, subtitle, placement, duration and padding, and the
 * base derives image height, subtitle presence, duration text and spacing from them. Subtitle
 * placement and blank titles decide which margin applies. Overridable defaults report no badge, no
 * duration, zero padding, and no live, sponsored, highlighted or full-width state.
 */
package unnamed;

import android.view.View;

import dk.tallazo.tv2regionerne.core_ui_mobile.views.PlayImageView;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Characteristics;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Dimensions;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Media;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Style;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.SubtitlePlacement;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public abstract class MediaCardItem extends BaseMediaItem {

   public final int layoutRes;

   /**
    * Display width read once at construction; later size changes are not picked up.
    */
   public final int screenWidth;

   public final Lazy imageHeightLazy;

   public Dimensions getDimensions() {
      return this.dimensions;
   }

   public final Dimensions dimensions;

   public abstract ThemedText getImageProvider();

   public final Lazy durationLazy;

   public final MediaTagModel gradientColors;

   public abstract String getSubtitle();

   public final MediaTagModel shadowColors;

   public final PlayImageView.Style playImageStyle;

   public PlayImageView.Style getPlayImageStyle() {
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

   public final Lazy hasDurationLazy;

   public boolean isFullWidth() {
      return false;
   }

   public int getScreenWidth() {
      return this.screenWidth;
   }

   public final MediaTagModel placeholder;

   public final boolean isVideo;

   public final Lazy hasSubtitleLazy;

   public final int titleMargin;

   public final Lazy isSubtitleBelowTitleLazy;

   public final int textColor;

   public boolean isSponsored() {
      return false;
   }

   public abstract int getLineCount();

   /**
    * The first call runs HeightInt and caches the result; later calls return the cached value even
    * if the padding changes.
    */
   public final int getImageHeight() {
      return ((Number) this.imageHeightLazy.getValue()).intValue();
   }

   public final View.OnClickListener defaultClickListener;

   public final int subtitleMargin;

   public boolean isLive() {
      return false;
   }

   public final int iconMargin;

   public final Lazy marginLazy;

   public final Lazy isSubtitleAboveTitleLazy;

   public int getHorizontalPadding() {
      return 0;
   }

   public MediaCardItem(Media media, List<? extends Characteristics> characteristics, Style style, Integer maxLines) {
      super(media, style, false, false, false, maxLines);
      // media and style are checked for null only after the base constructor has already received
      // them.
      Intrinsics.checkNotNullParameter(media, "media");
      Intrinsics.checkNotNullParameter(style, "style");
      this.layoutRes = 2131624145;
      this.screenWidth = ScreenInfo.displaySize().getWidth();
      // The lazies defer calls to overridable getters until they are first read, so those getters
      // are not invoked while this base constructor runs.
      this.imageHeightLazy = LazyKt.lazy(new MediaCardItem.HeightInt());
      this.playImageStyle = PlayImageView.Style.Large.Companion.getDEFAULT();
      int row = ResourceColors.dpToPx(15);
      int range = ResourceColors.dpToPx(14);
      this.dimensions = new Dimensions(row, range);
      boolean video;
      // Null characteristics leave both video flags false; otherwise each flag is a membership
      // test on the list.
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
      this.hasSubtitleLazy = LazyKt.lazy(new MediaCardItem.LineCount());
      this.textColor = ResourceColors.color(2131100379);
      this.placeholder = ThemeColors.DEFAULT;
      this.durationLazy = LazyKt.lazy(new MediaCardItem.DurationText());
      this.hasDurationLazy = LazyKt.lazy(new MediaCardItem.HasDuration());
      this.gradientColors = new MediaTagModel(ResourceColors.color(2131100390), ResourceColors.color(2131100378));
      this.shadowColors = new MediaTagModel(-16777216, -1);
      this.marginLazy = LazyKt.lazy(new MediaCardItem.Margin());
      this.subtitleMargin = ResourceColors.dpToPx(10);
      this.titleMargin = ResourceColors.dpToPx(3);
      this.iconMargin = ResourceColors.dpToPx(3);
      this.isSubtitleAboveTitleLazy = LazyKt.lazy(new MediaCardItem.SubtitleAboveTitle());
      this.isSubtitleBelowTitleLazy = LazyKt.lazy(new MediaCardItem.SubtitleBelowTitle());
      // The default listener does nothing; getClickListener returns it unless a subclass overrides
      // that getter.
      this.defaultClickListener = v -> { };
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
   private final class HeightInt extends Lambda<Object> implements Function0<Object> {
      public HeightInt() {
         super(0);
      }

      public final int compute() {
         // Example: width 1080 with padding 16 gives (1080 - 32) / 1.778 = 589.5, truncated to
         // 589; with no padding, 1080 gives 607.
         return (int) ((MediaCardItem.this.getScreenWidth() - MediaCardItem.this.getHorizontalPadding() * 2) / (16.0F / 9.0F));
      }

      @Override
      public Object invoke() {
         return this.compute();
      }
   }

   private final class LineCount extends Lambda<Object> implements Function0<Object> {
      public LineCount() {
         super(0);
      }

      public final boolean compute() {
         // Any non-null subtitle counts as present, empty text included.
         return MediaCardItem.this.getSubtitle() != null;
      }

      @Override
      public Object invoke() {
         return this.compute();
      }
   }

   private final class DurationText extends Lambda<Object> implements Function0<Object> {
      public DurationText() {
         super(0);
      }

      @Override
      public Object invoke() {
         Integer duration = MediaCardItem.this.getDurationSeconds();
         // Plain seconds count, e.g. 95 gives "95"; the base getter returns null, so the text
         // stays null unless a subclass reports a duration.
         return duration == null ? null : duration.toString();
      }
   }

   private final class HasDuration extends Lambda<Object> implements Function0<Object> {
      public HasDuration() {
         super(0);
      }

      @Override
      public Object invoke() {
         // True only when the duration getter returns a value; with the base default it is false.
         return MediaCardItem.this.getDurationSeconds() != null;
      }
   }

   private final class Margin extends Lambda<Object> implements Function0<Object> {
      public Margin() {
         super(0);
      }

      @Override
      public Object invoke() {
         // 3 dp when the subtitle sits above a titled card, otherwise 10 dp, matching titleMargin
         // and subtitleMargin respectively.
         return ResourceColors.dpToPx(((Boolean) MediaCardItem.this.isSubtitleAboveTitleLazy.getValue()).booleanValue() ? 3 : 10);
      }
   }

   private final class SubtitleAboveTitle extends Lambda<Object> implements Function0<Object> {
      public SubtitleAboveTitle() {
         super(0);
      }

      @Override
      public Object invoke() {
         String title = MediaCardItem.this.getTitle();
         // A null or blank title makes this false whatever the placement, so the margin falls back
         // to 10 dp.
         return title != null && !StringsKt.isBlank(title) && MediaCardItem.this.getSubtitlePlacement() == SubtitlePlacement.ABOVE_TITLE;
      }
   }

   private final class SubtitleBelowTitle extends Lambda<Object> implements Function0<Object> {
      public SubtitleBelowTitle() {
         super(0);
      }

      @Override
      public Object invoke() {
         String title = MediaCardItem.this.getTitle();
         // Same title test as above; with a blank title, neither placement flag is true.
         return title != null && !StringsKt.isBlank(title) && MediaCardItem.this.getSubtitlePlacement() == SubtitlePlacement.BELOW_TITLE;
      }
   }
}
