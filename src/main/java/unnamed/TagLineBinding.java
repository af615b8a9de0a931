/*
 * Tag layout with a coloured line beside the title inside a LinearLayout. TagBinding writes the
 * title text, and this class colours the line.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.tallazo.tv2regionerne.core_ui_mobile.R;

/** Binding of the core_ui_mobile layout tag_line: a line in the tag's colour before the title. */
public class TagLineBinding extends TagBinding {
    public final LinearLayout root;

    public final View line;

    public TagLineBinding(DataBindingComponent bindingComponent, View root) {
        // The three slots are, in order, 0 for the root row, 1 for the line and 2 for the title,
        // matching the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private TagLineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The title in slot 2 goes to TagBinding, which sets its text.
        super(bindingComponent, root, (TextView) bindings[2]);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.line = (View) bindings[1];
        this.line.setTag(null);
        setRootTag(root);
        // Schedules the first full bind once the root, line and root tag are set.
        invalidateAll();
    }

    public static TagLineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TagLineBinding>inflateInternal(inflater, R.layout.tag_line, root, attachToRoot, null);
    }

    @Override
    protected void bindColor(int color) {
        // Only the line takes the tag colour; the title's text colour is not touched.
        this.line.setBackgroundColor(color);
    }
}
