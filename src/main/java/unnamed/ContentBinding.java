/*
 * Data-binding holder for a search content layout. It exposes the title text, the divider, the
 * icon and the results list, along with a bindable item view model. The static inflate builds the
 * generated implementation from the layout without a parent, so the caller has to attach the
 * returned root view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dk.tallazo.tv2regionerne.core_ui_shared.views.BaseTextView;

public abstract class ContentBinding extends ViewDataBinding {

	@Bindable
	public ItemViewModel viewModel;
	public final BaseTextView titleView;
	public final View divider;
	public final ImageView iconView;
	public final RecyclerView results;

	public ContentBinding(Object bindingComponent, View root, int localFieldCount, BaseTextView titleView, View view, ImageView imageView, RecyclerView results) {
		super(bindingComponent, root, localFieldCount);
		this.titleView = titleView;
		this.divider = view;
		this.iconView = imageView;
		this.results = results;
	}

	public abstract void setViewModel(ItemViewModel viewModel);

	public static ContentBinding inflate(LayoutInflater inflater) {
		// The parent is null and attach is false, so no parent layout params are applied at
		// inflation time.
		return new ContentBindingImpl(null, inflater.inflate(R.layout.search_content, null, false));
	}
}
