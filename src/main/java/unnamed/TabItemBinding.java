/*
 * A view-binding holder for the tab_item layout. It receives views already found and hands out the
 * ConstraintLayout root through getRoot. TabItemView draws the tab's icon, Lottie animation and
 * title with it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dk.tallazo.tv2regionerne.core_ui_mobile.views.SizeAwareTextView;
import dk.tallazo.tv2regionerne.core_ui_shared.views.lottie.TintedLottieView;

/**
 * View binding of the tab_item layout: the tab's icon, its Lottie animation and its title.
 */
public final class TabItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView tabIcon;
    @NonNull
    public final TintedLottieView tabLottie;
    @NonNull
    public final SizeAwareTextView title;

    public TabItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView tabIcon, @NonNull TintedLottieView tabLottie, @NonNull SizeAwareTextView title) {
        this.rootView = rootView;
        this.tabIcon = tabIcon;
        this.tabLottie = tabLottie;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
