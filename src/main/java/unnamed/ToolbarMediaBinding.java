/*
 * Holds the article header's views and its HeaderScrollState for a data binding subclass. The
 * subclass passes the container, media collection and toolbar it found to the constructor, and
 * implements setViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.tallazo.tv2regionerne.core_ui_mobile.views.PaddedToolbar;
import dk.tallazo.tv2regionerne.feature_article.ui.views.MediaCollectionView;

/**
 * Binding base of the article header (layout article_page_header): the media collection in its
 * container under the toolbar, bound to a HeaderScrollState.
 */
public abstract class ToolbarMediaBinding extends ViewDataBinding {
    public final FrameLayout collectionContainer;
    public final MediaCollectionView mediaCollection;
    public final PaddedToolbar toolbar;
    /**
     * Null until setViewModel stores a state.
     */
    @Nullable
    protected HeaderScrollState viewModel;

    protected ToolbarMediaBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            FrameLayout collectionContainer, MediaCollectionView mediaCollection, PaddedToolbar toolbar) {
        // localFieldCount is the number of observable fields the subclass watches.
        super(bindingComponent, root, localFieldCount);
        this.collectionContainer = collectionContainer;
        this.mediaCollection = mediaCollection;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable HeaderScrollState viewModel);
}
