/*
 * Declares the LIVE badge's text view and two variables, theme and model; LiveTagBinding2 supplies
 * the setters.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme;

/**
 * Base of the live_tag binding (the LIVE badge): its variables theme and model.
 */
public abstract class LiveTagBinding extends ViewDataBinding {
    public final TextView tagView;

    /**
     * Both fields keep the last value passed to setTheme or setModel, and executeBindings reads
     * from them.
     */
    protected Theme theme;

    protected LiveTagModel model;

    protected LiveTagBinding(Object bindingComponent, View root, int localFieldCount, TextView tagView) {
        super(bindingComponent, root, localFieldCount);
        this.tagView = tagView;
    }

    public abstract void setTheme(Theme theme);

    public abstract void setModel(LiveTagModel model);
}
