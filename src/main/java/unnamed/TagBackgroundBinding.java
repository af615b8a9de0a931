/*
 * Tag layout whose root view is also the title TextView. TagBinding writes the title text, and
 * this class paints the tag colour behind it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.tallazo.tv2regionerne.core_ui_mobile.R;

/** Binding of the core_ui_mobile layout tag_background: the title on the tag's colour. */
public class TagBackgroundBinding extends TagBinding {
    public TagBackgroundBinding(DataBindingComponent bindingComponent, View root) {
        // With one slot, mapBindings puts the root view at index 0, and that view is the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private TagBackgroundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[0]);
        setRootTag(root);
        // Schedules the first full bind once the title and root tag are in place.
        invalidateAll();
    }

    public static TagBackgroundBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates tag_background without a binding component. The attachToRoot argument decides
        // whether the view joins root.
        return ViewDataBinding.<TagBackgroundBinding>inflateInternal(inflater, R.layout.tag_background, root, attachToRoot, null);
    }

    @Override
    protected void bindColor(int color) {
        // The colour fills the title's background; its text colour is left as it was.
        this.title.setBackgroundColor(color);
    }
}
