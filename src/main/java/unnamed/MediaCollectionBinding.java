/*
 * Gives the media gallery's binding its two bound views, the pager and its tabs, and a slot for
 * the gallery's view model. A subclass stores the model through setViewModel, which this base
 * leaves abstract, and getViewModel reads it back. inflate builds the concrete binding for the
 * media_collection layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import dk.tallazo.tv2regionerne.feature_article.R;
import dk.tallazo.tv2regionerne.feature_article.ui.views.MediaCollectionView;

/**
 * Binding base of the media gallery (layout media_collection): the pager of media and its tabs,
 * bound to a CollectionViewModel (variable 6).
 */
public abstract class MediaCollectionBinding extends ViewDataBinding {
    public final ViewPager2 viewPager;
    public final TabLayout tabLayout;
    /**
     * Written by the subclass's setViewModel and only read here.
     */
    @Nullable
    protected MediaCollectionView.CollectionViewModel mViewModel;

    protected MediaCollectionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ViewPager2 viewPager, TabLayout tabLayout) {
        super(bindingComponent, root, localFieldCount);
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    /**
     * MediaCollectionBindingImpl stores the model, unhooks the old one's page callback and
     * schedules a rebind.
     */
    public abstract void setViewModel(@Nullable MediaCollectionView.CollectionViewModel viewModel);

    @Nullable
    public MediaCollectionView.CollectionViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Passes null as the DataBindingComponent; the data binding mapper chooses the concrete class
     * it returns for R.layout.media_collection.
     */
    public static MediaCollectionBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.media_collection, root, attachToRoot, null);
    }
}
