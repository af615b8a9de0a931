/*
 * Abstract data binding base for a themed card. It holds the icon, text and content layout views
 * and the CardViewModel that a subclass binds.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/** The base of ThemedCardBinding: the card's icon, subtitle and content views and its model. */
public abstract class ThemedCardBindingBase extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView textView;
    public final ConstraintLayout contentLayout;
    /**
     * Public and not set here, so it stays null until something assigns it.
     */
    public CardViewModel mViewModel;

    protected ThemedCardBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView iconView, TextView textView,
            ConstraintLayout contentLayout) {
        // ViewDataBinding accepts the component as Object; localFieldCount is the number of
        // observable fields a subclass watches.
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.textView = textView;
        this.contentLayout = contentLayout;
    }
}
