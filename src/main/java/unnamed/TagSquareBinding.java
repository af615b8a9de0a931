/*
 * Tag layout with a square in the tag colour beside the title inside a LinearLayout. TagBinding
 * writes the title text, and this class fills the square.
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

/** Binding of the core_ui_mobile layout tag_square: a square in the tag's colour before the title. */
public class TagSquareBinding extends TagBinding {
    public final LinearLayout root;

    public final View square;

    public TagSquareBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 holds the root row, 1 the square and 2 the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private TagSquareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // TagBinding takes the title from slot 2 and binds its text there.
        super(bindingComponent, root, (TextView) bindings[2]);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.square = (View) bindings[1];
        this.square.setTag(null);
        setRootTag(root);
        // Queues the first full bind after every view is cast and untagged.
        invalidateAll();
    }

    public static TagSquareBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TagSquareBinding>inflateInternal(inflater, R.layout.tag_square, root, attachToRoot, null);
    }

    @Override
    protected void bindColor(int color) {
        // Only the square's background changes; the title keeps its own colours.
        this.square.setBackgroundColor(color);
    }
}
