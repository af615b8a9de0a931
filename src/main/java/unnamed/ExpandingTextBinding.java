/*
 * Base binding that holds the expanding text's TextView and its props. A subclass supplies
 * setProps, and inflate builds the concrete binding for a newly inflated layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dk.tallazo.tv2regionerne.core_ui_mobile.views.ExpandingTextView;

/**
 * Binding of the expanding_text_view layout: the text an ExpandingTextView cuts and expands.
 */
public abstract class ExpandingTextBinding extends ViewDataBinding {
    @Bindable
    protected ExpandingTextView.Properties mProps;
    public final TextView shortText;

    public ExpandingTextBinding(Object bindingComponent, View root, int localFieldCount, TextView shortText) {
        super(bindingComponent, root, localFieldCount);
        this.shortText = shortText;
    }

    public abstract void setProps(ExpandingTextView.Properties props);

    public ExpandingTextView.Properties getProps() {
        return mProps;
    }

    public static ExpandingTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflating without attaching still gives the view root's layout params. The view is then
        // added by hand, so root must not be null when attachToRoot is true.
        View view = inflater.inflate(R.layout.expanding_text_view, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ExpandingTextViewBinding(null, view);
    }
}
