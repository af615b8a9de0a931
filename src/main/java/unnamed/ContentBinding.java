package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dk.tallazo.tv2regionerne.core_ui_shared.views.BaseTextView;

/**
 * Binding for an item row. The views are fixed at construction; viewModel is the bindable
 * variable.
 */
public abstract class ContentBinding extends ViewDataBinding {

	@Bindable
	public ItemViewModel viewModel;
	public final BaseTextView titleView;
	public final View divider;
	public final ImageView iconView;

	public ContentBinding(Object bindingComponent, View root, int localFieldCount, BaseTextView titleView, View view, ImageView imageView) {
		super(bindingComponent, root, localFieldCount);
		this.titleView = titleView;
		this.divider = view;
		this.iconView = imageView;
	}
}
