/*
 * Stateless insets listener exposed as one shared INSTANCE, for places that need a listener but
 * must keep window insets exactly as they arrive.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class InsetsPassThrough implements InsetsListener {
    public static final InsetsPassThrough INSTANCE = new InsetsPassThrough();

    // Hands the insets back unchanged.
    @Override
    public final InsetsData onApplyWindowInsets(InsetsData insets) {
        WeakHashMap<View, ViewAnimatorWrapper> animators = ViewHelpers.animatorMap;
        return insets;
    }
}
