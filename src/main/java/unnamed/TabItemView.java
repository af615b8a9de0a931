package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ktx.R;

import com.airbnb.lottie.LottieAnimationView;

import dk.tallazo.tv2regionerne.core_ui_mobile.views.SizeAwareTextView;
import dk.tallazo.tv2regionerne.core_ui_shared.views.lottie.TintedLottieView;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme;

import java.util.ArrayList;

/**
 * Tab showing either a static icon or a Lottie animation plus a title, tinted from the current
 * theme.
 */
public final class TabItemView extends FrameLayout {
    public final TabItemBinding binding;
    public final String activeMarker = "play_active";
    public final String inactiveMarker = "play_inactive";
    public final ArrayList<LottieKeyPath> selectedFilters = new ArrayList<>();
    public final ArrayList<LottieKeyPath> unselectedFilters = new ArrayList<>();
    /**
     * Selected icon and title share one colour model.
     */
    public final MediaTagModel selectedTitleColor = ThemeColors.PRIMARY;
    public final MediaTagModel unselectedTitleColor = new MediaTagModel(ResourceColors.fromResource(2131100393), ResourceColors.fromResource(2131100381));
    public final MediaTagModel selectedIconColor = selectedTitleColor;
    public final float selectedAlpha = 1.0f;
    public final MediaTagModel unselectedIconColor = new MediaTagModel(ResourceColors.fromResource(2131100390), ResourceColors.fromResource(2131100378));
    /**
     * Unselected icon and animation are shown at 25% opacity.
     */
    public final float unselectedAlpha = 0.25f;
    public Drawable icon;
    public Integer animation;
    public TitleSizeCoordinator titleSizeCoordinator;

    public TabItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // The attribute set and style are not passed on to the superclass.
        super(context, null);
        View inflate = LayoutInflaters.from(context).inflate(2131624197, this, false);
        addView(inflate);
        // Holds the id being looked up so the error names the first missing child.
        int i2 = R.id.tabIcon;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(inflate, R.id.tabIcon);
        if (imageView != null) {
            i2 = R.id.tabLottie;
            TintedLottieView tintedLottieView = (TintedLottieView) ViewFinder.findChildViewById(inflate, R.id.tabLottie);
            if (tintedLottieView != null) {
                i2 = R.id.title;
                SizeAwareTextView sizeAwareTextView = (SizeAwareTextView) ViewFinder.findChildViewById(inflate, R.id.title);
                if (sizeAwareTextView != null) {
                    this.binding = new TabItemBinding((ConstraintLayout) inflate, imageView, tintedLottieView, sizeAwareTextView);
                    return;
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i2);
        // Fails fast when the inflated layout lacks a required child.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private final ImageView getTabIcon() {
        ImageView imageView = (ImageView) this.binding.tabIcon;
        Checks.checkNotNullExpressionValue(imageView, "binding.tabIcon");
        return imageView;
    }

    private final TintedLottieView getTabLottie() {
        TintedLottieView tintedLottieView = (TintedLottieView) this.binding.tabLottie;
        Checks.checkNotNullExpressionValue(tintedLottieView, "binding.tabLottie");
        return tintedLottieView;
    }

    private final SizeAwareTextView getTitle() {
        SizeAwareTextView sizeAwareTextView = (SizeAwareTextView) this.binding.title;
        Checks.checkNotNullExpressionValue(sizeAwareTextView, "binding.title");
        return sizeAwareTextView;
    }

    public final void applyLottieTheme(Theme theme) {
        // Alpha follows selection; both filter groups are tinted on every call.
        getTabLottie().setAlpha(isSelected() ? this.selectedAlpha : this.unselectedAlpha);
        getTabLottie().tintKeyPaths(ThemeColors.resolve(theme, this.selectedIconColor), this.selectedFilters);
        getTabLottie().tintKeyPaths(ThemeColors.resolve(theme, this.unselectedIconColor), this.unselectedFilters);
    }

    public final void applyIconTheme(Theme theme) {
        getTabIcon().setAlpha(isSelected() ? this.selectedAlpha : this.unselectedAlpha);
        ImageViewTint.setTint(getTabIcon(), ColorStateList.valueOf(ThemeColors.resolve(theme, isSelected() ? this.selectedIconColor : this.unselectedIconColor)));
    }

    public final void applyTitleTheme(Theme theme) {
        if (isSelected()) {
            getTitle().setTextColor(ThemeColors.resolve(theme, this.selectedTitleColor));
        } else {
            getTitle().setTextColor(ThemeColors.resolve(theme, this.unselectedTitleColor));
        }
    }

    public final Integer getAnimationResource() {
        return this.animation;
    }

    public final Drawable getIcon() {
        return this.icon;
    }

    public final TitleSizeCoordinator getTitleSizeCoordinator() {
        return this.titleSizeCoordinator;
    }

    public final float getUnselectedAlpha() {
        return this.unselectedAlpha;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        TitleSizeCoordinator titleSizeCoordinator2 = this.titleSizeCoordinator;
        if (titleSizeCoordinator2 != null) {
            titleSizeCoordinator2.attach(getTitle());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        TitleSizeCoordinator titleSizeCoordinator2 = this.titleSizeCoordinator;
        if (titleSizeCoordinator2 != null) {
            titleSizeCoordinator2.detach(getTitle());
        }
    }

    public final void setAnimation(Integer num) {
        // A null value keeps the current views as they are.
        this.animation = num;
        if (num != null) {
            int intValue = num.intValue();
            getTabIcon().setVisibility(8);
            // Filters are cleared because the new composition will supply its own key paths.
            this.selectedFilters.clear();
            this.unselectedFilters.clear();
            LottieAnimationView tabLottie = getTabLottie();
            LottieAnimationListener listener = new LottieAnimationListener(this);
            // notify right away if a composition is already loaded
            LottieComposition composition = tabLottie.P;
            if (composition != null) {
                listener.a(composition);
            }
            // The listener is added before loading the animation so a load it triggers is
            // observed.
            tabLottie.M.add(listener);
            getTabLottie().setAnimation(intValue);
        }
    }

    public final void setIcon(Drawable drawable) {
        this.icon = drawable;
        if (drawable != null) {
            // Showing an icon hides the animation; a null drawable changes nothing.
            getTabLottie().setVisibility(8);
            getTabIcon().setImageDrawable(drawable);
            Theme theme = ThemeHolder.currentTheme.get();
            // A theme must already be set in ThemeHolder, or this fails.
            Checks.checkNotNull(theme);
            applyIconTheme(theme);
        }
    }

    @Override
    public void setSelected(boolean z) {
        // True only when the selection really changes; the title is themed every time regardless.
        boolean z2 = false;
        if (z != isSelected()) {
            z2 = true;
        }
        super.setSelected(z);
        ObservableField<Theme> currentTheme = ThemeHolder.currentTheme;
        Theme theme = currentTheme.get();
        Checks.checkNotNull(theme);
        applyTitleTheme(theme);
        if (z2) {
            Theme lottieTheme = currentTheme.get();
            Checks.checkNotNull(lottieTheme);
            applyLottieTheme(lottieTheme);
            Integer animation = this.animation;
            if (animation != null) {
                // Selecting plays from the active marker to the inactive marker; deselecting plays
                // from the inactive marker to the end.
                String str = isSelected() ? this.activeMarker : this.inactiveMarker;
                String str2 = null;
                if (isSelected()) {
                    str2 = this.inactiveMarker;
                }
                // The maximum frame is reset first so a previous limit cannot clash with the new
                // minimum.
                getTabLottie().setMaxFrame(Integer.MAX_VALUE);
                getTabLottie().setMinFrame(str);
                if (str2 != null) {
                    getTabLottie().setMaxFrame(str2);
                }
                getTabLottie().h();
            }
            Theme iconTheme = currentTheme.get();
            Checks.checkNotNull(iconTheme);
            applyIconTheme(iconTheme);
        }
    }

    public final void setTheme(Theme theme) {
        Checks.checkNotNullParameter(theme, "theme");
        applyTitleTheme(theme);
        applyLottieTheme(theme);
        applyIconTheme(theme);
    }

    public final void setTitle(CharSequence charSequence) {
        Checks.checkNotNullParameter(charSequence, "text");
        getTitle().setText(charSequence);
    }

    public final void setTitleSizeCoordinator(TitleSizeCoordinator titleSizeCoordinator2) {
        // The old coordinator is detached from the title before the new one is attached.
        if (!Checks.areEqual(this.titleSizeCoordinator, titleSizeCoordinator2)) {
            TitleSizeCoordinator titleSizeCoordinator3 = this.titleSizeCoordinator;
            if (titleSizeCoordinator3 != null) {
                titleSizeCoordinator3.detach(getTitle());
            }
            // Only attach while attached to a window; onAttachedToWindow handles the later case.
            if (isAttachedToWindow() && titleSizeCoordinator2 != null) {
                titleSizeCoordinator2.attach(getTitle());
            }
            this.titleSizeCoordinator = titleSizeCoordinator2;
        }
    }

    /**
     * Gathers "neutral" key paths for selected tinting and "system" for unselected, then retints.
     */
    public static void addLottieFilters(TabItemView tabItemView, LottieComposition lottieComposition) {
        Checks.checkNotNullParameter(tabItemView, "this$0");
        tabItemView.selectedFilters.addAll(tabItemView.getTabLottie().B.l(new LottieKeyPath("**", "neutral", "**")));
        tabItemView.unselectedFilters.addAll(tabItemView.getTabLottie().B.l(new LottieKeyPath("**", "system", "**")));
        Theme theme = ThemeHolder.currentTheme.get();
        Checks.checkNotNull(theme);
        tabItemView.applyLottieTheme(theme);
    }
}
