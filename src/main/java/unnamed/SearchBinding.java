/*
 * Data binding for the search layout. It holds the image, search bar, divider, switcher and
 * history list views, plus the bindable item and item view. Instances come from inflate, which
 * inflates R.layout.search and wraps the resulting view in SearchBindingImpl, the concrete
 * subclass that implements setItem and setView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dk.tallazo.tv2regionerne.core_ui_mobile.views.SearchBar;
import dk.tallazo.tv2regionerne.core_ui_mobile.views.SwitcherView;

public abstract class SearchBinding extends ViewDataBinding
{
    public static final int NO_FLAGS;
    @Bindable
    public ItemModel item;
    @Bindable
    public View itemView;
    public final ImageView imageView;
    public final SearchBar searchBar;
    public final View divider;
    public final SwitcherView switcherView;
    public final RecyclerView historyItems;
    
    static {
        NO_FLAGS = 0;
    }
    
    /**
     * Forwards the binding component, root view and local field count to ViewDataBinding; the five
     * views are stored as given.
     */
    public SearchBinding(final Object o, final View view, final int n, final ImageView imageView, final SearchBar searchBar, final View divider, final SwitcherView switcherView, final RecyclerView historyItems) {
        super(o, view, n);
        this.imageView = imageView;
        this.searchBar = searchBar;
        this.divider = divider;
        this.switcherView = switcherView;
        this.historyItems = historyItems;
    }

    public static SearchBinding inflate(final LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the root view comes back detached and
        // gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    public static SearchBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        // A null binding component is passed. When attachToRoot is true the inflater returns the
        // parent itself, so the parent becomes the binding root.
        return new SearchBindingImpl(null, inflater.inflate(R.layout.search, root, attachToRoot));
    }
    
    public abstract void setItem(final ItemModel p0);
    
    public abstract void setView(final View p0);
}
