/*
 * Lottie callback that passes a loaded composition to TabItemView.addLottieFilters, together with
 * the tab it was created for.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;

/**
 * Once a tab's Lottie composition is loaded, gathers its tintable key paths and tints them.
 */
public final class LottieAnimationListener implements LottieOnCompositionLoadedListener {
    /**
     * The tab the filters are applied to, fixed when the listener is built.
     */
    public final TabItemView view;

    public LottieAnimationListener(TabItemView view) {
        this.view = view;
    }

    @Override
    public void onCompositionLoaded(LottieComposition composition) {
        TabItemView.addLottieFilters(view, composition);
    }
}
