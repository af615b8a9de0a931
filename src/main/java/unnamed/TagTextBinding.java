/*
 * Plainest tag layout: the root TextView is the title, and the tag colour becomes its text colour.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.tallazo.tv2regionerne.core_ui_mobile.R;

/** Binding of the core_ui_mobile layout tag_text: the title in the tag's colour. */
public class TagTextBinding extends TagBinding {
    public TagTextBinding(DataBindingComponent bindingComponent, View root) {
        // One slot, so index 0 is the root, which serves as the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private TagTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[0]);
        setRootTag(root);
        // Queues the first full bind after the root tag is set.
        invalidateAll();
    }

    public static TagTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TagTextBinding>inflateInternal(inflater, R.layout.tag_text, root, attachToRoot, null);
    }

    @Override
    protected void bindColor(int color) {
        // Text colour, not background, carries the tag colour in this layout.
        this.title.setTextColor(color);
    }
}
