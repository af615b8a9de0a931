/*
 * A bottom-tab item view that shows either a static icon or a Lottie animation above a title. The
 * icon and title are coloured from the current screen theme according to the selection state. The
 * animation is tinted by layer groups found in its composition. When the selection changes, the
 * view recolours itself and plays the animation segment bounded by the named markers. An optional
 * title size coordinator is attached to the title only while the view is attached to a window.
 */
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
import androidx.core.widget.ImageViewCompat;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.KeyPath;

import dk.tallazo.tv2regionerne.core_ui_mobile.views.SizeAwareTextView;
import dk.tallazo.tv2regionerne.core_ui_shared.views.lottie.TintedLottieView;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class TabItemView extends FrameLayout {
    public final TabItemBinding binding;
    /**
     * Marker names that bound the animation segment played on selection changes.
     */
    public final String activeMarker = "play_active";
    public final String inactiveMarker = "play_inactive";
    /**
     * Key paths from the loaded composition: "neutral" layers get the selected icon colour and
     * "system" layers the unselected one.
     */
    public final ArrayList<KeyPath> selectedFilters = new ArrayList<>();
    public final ArrayList<KeyPath> unselectedFilters = new ArrayList<>();
    public final MediaTagModel selectedTitleColor = ThemeColors.PRIMARY;
    public final MediaTagModel unselectedTitleColor = new MediaTagModel(ResourceColors.color(2131100393), ResourceColors.color(2131100381));
    public final MediaTagModel selectedIconColor = selectedTitleColor;
    public final float selectedAlpha = 1.0f;
    public final MediaTagModel unselectedIconColor = new MediaTagModel(ResourceColors.color(2131100390), ResourceColors.color(2131100378));
    /**
     * Alpha used for the icon and animation while unselected; selected uses 1.0.
     */
    public final float unselectedAlpha = 0.25f;
    public Drawable icon;
    public Integer animation;
    public TitleSizeCoordinator titleSizeCoordinator;

    /**
     * Inflates the layout without attaching it and then adds it, and binds the three required
     * children; the attribute set and style are not passed to super.
     */
    public TabItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, null);
        View inflate = android.view.LayoutInflater.from(context).inflate(2131624197, this, false);
        addView(inflate);
        // missingId tracks the child being looked up, so the exception names the first one that is
        // absent.
        int missingId = R.id.tabIcon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.tabIcon);
        if (imageView != null) {
            missingId = R.id.tabLottie;
            TintedLottieView tintedLottieView = (TintedLottieView) ViewBindings.findChildViewById(inflate, R.id.tabLottie);
            if (tintedLottieView != null) {
                missingId = R.id.title;
                SizeAwareTextView sizeAwareTextView = (SizeAwareTextView) ViewBindings.findChildViewById(inflate, R.id.title);
                if (sizeAwareTextView != null) {
                    this.binding = new TabItemBinding((ConstraintLayout) inflate, imageView, tintedLottieView, sizeAwareTextView);
                    return;
                }
            }
        }
        // For example, when the icon and animation exist but the title does not, missingId is
        // R.id.title here.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private final ImageView getTabIcon() {
        ImageView imageView = (ImageView) this.binding.tabIcon;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.tabIcon");
        return imageView;
    }

    private final TintedLottieView getTabLottie() {
        TintedLottieView tintedLottieView = (TintedLottieView) this.binding.tabLottie;
        Intrinsics.checkNotNullExpressionValue(tintedLottieView, "binding.tabLottie");
        return tintedLottieView;
    }

    private final SizeAwareTextView getTitle() {
        SizeAwareTextView sizeAwareTextView = (SizeAwareTextView) this.binding.title;
        Intrinsics.checkNotNullExpressionValue(sizeAwareTextView, "binding.title");
        return sizeAwareTextView;
    }

    public final void applyLottieTheme(Theme theme) {
        // Both filter groups are retinted on each call, each with its own colour; only the alpha
        // depends on selection.
        getTabLottie().setAlpha(isSelected() ? this.selectedAlpha : this.unselectedAlpha);
        getTabLottie().tintKeyPaths(ThemeColors.colorFor(theme, this.selectedIconColor), this.selectedFilters);
        getTabLottie().tintKeyPaths(ThemeColors.colorFor(theme, this.unselectedIconColor), this.unselectedFilters);
    }

    public final void applyIconTheme(Theme theme) {
        getTabIcon().setAlpha(isSelected() ? this.selectedAlpha : this.unselectedAlpha);
        // Applies one tint colour to the whole icon, chosen by the selection state.
        ImageViewCompat.setImageTintList(getTabIcon(), ColorStateList.valueOf(ThemeColors.colorFor(theme, isSelected() ? this.selectedIconColor : this.unselectedIconColor)));
    }

    public final void applyTitleTheme(Theme theme) {
        if (isSelected()) {
            getTitle().setTextColor(ThemeColors.colorFor(theme, this.selectedTitleColor));
        } else {
            getTitle().setTextColor(ThemeColors.colorFor(theme, this.unselectedTitleColor));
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
        // Pairs with the detach below, so the coordinator only holds the title while it is on
        // screen.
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
        this.animation = num;
        // A null value only clears the field; the views shown are not changed.
        if (num != null) {
            int intValue = num.intValue();
            // Hides the static icon so that only the animation shows.
            getTabIcon().setVisibility(8);
            this.selectedFilters.clear();
            // Cleared so that key paths from a previous composition do not remain;
            // addLottieFilters appends to these lists.
            this.unselectedFilters.clear();
            LottieAnimationView tabLottie = getTabLottie();
            LottieAnimationListener listener = new LottieAnimationListener(this);
            // notify right away if a composition is already loaded
            LottieComposition composition = tabLottie.getComposition();
            if (composition != null) {
                listener.onCompositionLoaded(composition);
            }
            // Registered before the new resource is set, so the load of that composition is
            // observed.
            tabLottie.addLottieOnCompositionLoadedListener(listener);
            getTabLottie().setAnimation(intValue);
        }
    }

    public final void setIcon(Drawable drawable) {
        this.icon = drawable;
        if (drawable != null) {
            getTabLottie().setVisibility(8);
            getTabIcon().setImageDrawable(drawable);
            // The screen theme must already be set; checkNotNull throws if it is null.
            Theme theme = ThemeHolder.readOnlyScreenTheme.get();
            Intrinsics.checkNotNull(theme);
            applyIconTheme(theme);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        boolean selectionChanged = false;
        // The change has to be read before super.setSelected updates the selection state.
        if (selected != isSelected()) {
            selectionChanged = true;
        }
        super.setSelected(selected);
        ObservableField<Theme> currentTheme = ThemeHolder.readOnlyScreenTheme;
        Theme theme = currentTheme.get();
        Intrinsics.checkNotNull(theme);
        // The title is recoloured on every call; the animation and icon only when the selection
        // actually changes.
        applyTitleTheme(theme);
        if (selectionChanged) {
            Theme lottieTheme = currentTheme.get();
            Intrinsics.checkNotNull(lottieTheme);
            applyLottieTheme(lottieTheme);
            Integer animation = this.animation;
            if (animation != null) {
                // Selected plays from the active marker to the inactive marker; unselected plays
                // from the inactive marker to the end.
                String minMarker = isSelected() ? this.activeMarker : this.inactiveMarker;
                String maxMarker = null;
                if (isSelected()) {
                    maxMarker = this.inactiveMarker;
                }
                // The max is widened first so that the new min is never above a max left over from
                // the previous segment.
                getTabLottie().setMaxFrame(Integer.MAX_VALUE);
                getTabLottie().setMinFrame(minMarker);
                if (maxMarker != null) {
                    getTabLottie().setMaxFrame(maxMarker);
                }
                getTabLottie().playAnimation();
            }
            Theme iconTheme = currentTheme.get();
            Intrinsics.checkNotNull(iconTheme);
            applyIconTheme(iconTheme);
        }
    }

    public final void setTheme(Theme theme) {
        // Applies all three theme parts regardless of whether an icon or an animation is in use.
        Intrinsics.checkNotNullParameter(theme, "theme");
        applyTitleTheme(theme);
        applyLottieTheme(theme);
        applyIconTheme(theme);
    }

    public final void setTitle(CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "text");
        getTitle().setText(charSequence);
    }

    public final void setTitleSizeCoordinator(TitleSizeCoordinator titleSizeCoordinator2) {
        // Does nothing for the same coordinator. The old one is detached, and the new one is
        // attached now only if the view is already on screen; otherwise onAttachedToWindow
        // attaches it later.
        if (!Intrinsics.areEqual(this.titleSizeCoordinator, titleSizeCoordinator2)) {
            TitleSizeCoordinator titleSizeCoordinator3 = this.titleSizeCoordinator;
            if (titleSizeCoordinator3 != null) {
                titleSizeCoordinator3.detach(getTitle());
            }
            if (isAttachedToWindow() && titleSizeCoordinator2 != null) {
                titleSizeCoordinator2.attach(getTitle());
            }
            this.titleSizeCoordinator = titleSizeCoordinator2;
        }
    }

    /**
     * Resolves every layer path containing "neutral" or "system" through the ** wildcards, appends
     * them to the filter lists, and then retints with the current theme, which must be non-null.
     */
    public static void addLottieFilters(TabItemView tabItemView, LottieComposition lottieComposition) {
        Intrinsics.checkNotNullParameter(tabItemView, "this$0");
        tabItemView.selectedFilters.addAll(tabItemView.getTabLottie().resolveKeyPath(new KeyPath("**", "neutral", "**")));
        tabItemView.unselectedFilters.addAll(tabItemView.getTabLottie().resolveKeyPath(new KeyPath("**", "system", "**")));
        Theme theme = ThemeHolder.readOnlyScreenTheme.get();
        Intrinsics.checkNotNull(theme);
        tabItemView.applyLottieTheme(theme);
    }
}
