/*
 * Abstract base of the scrolling text banner binding. It holds the root layout, the subtitle view
 * and the oscillating scroll view, and leaves binding the TeaserViewModel to a subclass through
 * setViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.tallazo.tv2regionerne.core_ui_mobile.views.InterceptingConstraintLayout;
import dk.tallazo.tv2regionerne.core_ui_mobile.views.autoScrollingViews.OscillatingScrollView;

/** The binding of scrolling_text_banner (the module page's scrolling-text banner). */
public abstract class TeaserBindingBase extends ViewDataBinding {
    public final InterceptingConstraintLayout root;

    public final TextView subtitleView;

    public final OscillatingScrollView scrollView;

    /**
     * Protected so a subclass can read the model when it binds. It starts as null.
     */
    protected TeaserViewModel viewModel;

    protected TeaserBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            InterceptingConstraintLayout rootLayout, TextView subtitleView, OscillatingScrollView scrollView) {
        // localFieldCount is the number of observable fields the subclass watches, and
        // ViewDataBinding sizes its listeners by it.
        super(bindingComponent, root, localFieldCount);
        this.root = rootLayout;
        this.subtitleView = subtitleView;
        this.scrollView = scrollView;
    }

    public abstract void setViewModel(TeaserViewModel viewModel);
}
