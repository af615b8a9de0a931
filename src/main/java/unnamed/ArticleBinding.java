/*
 * Base class for the generated article_page binding: it holds the page's RecyclerView and the two
 * bound values. The generated subclass implements the setters, which store each value and schedule
 * a rebind. Callers get an instance through inflate and read the values back through the getters.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dk.tallazo.tv2regionerne.feature_article.R;
import dk.tallazo.tv2regionerne.feature_article.ui.ArticleViewModel;

/**
 * Binding base of the article page (layout article_page): the list of cells under the header, bound
 * to the ArticleViewModel (variable 6) and the header's HeaderScrollState (variable 3).
 */
public abstract class ArticleBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    @Nullable
    protected ArticleViewModel mViewModel;
    @Nullable
    protected HeaderScrollState pageState;

    /**
     * localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
     * from it.
     */
    protected ArticleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable ArticleViewModel viewModel);

    @Nullable
    public ArticleViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setPageState(@Nullable HeaderScrollState pageState);

    @Nullable
    public HeaderScrollState getPageState() {
        return pageState;
    }

    /**
     * No DataBindingComponent is passed. The returned object is whatever binding class the data
     * binding mapper registers for article_page, typed as this base.
     */
    public static ArticleBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.article_page, root, attachToRoot, null);
    }
}
