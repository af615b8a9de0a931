/*
 * Declares the player page's eight views and its view model slot, plus a static bind that wraps an
 * already inflated view in MediaBindingImpl. The subclass sets mViewModel in setViewModel and
 * binds from it; getViewModel reads it back.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dk.tallazo.tv2regionerne.feature_media.ui.views.MediaView;

/**
 * Binding of layout fragment_media: the player page's video and texts, loading and error, shown by
 * the page state of its view model.
 */
public abstract class MediaBinding extends ViewDataBinding {
    @Bindable
    protected MediaFragmentViewModel mViewModel;
    public final FrameLayout container;
    public final LinearLayout pageContent;
    public final MediaView mediaView;
    public final TextView title;
    public final TextView subtitle;
    public final TextView description;
    public final ProgressBar loading;
    public final TextView error;

    /**
     * The views arrive already found; MediaBindingImpl casts them from their mapped slots in this
     * same order.
     */
    public MediaBinding(Object component, View root, int localFieldCount, FrameLayout container, LinearLayout pageContent,
            MediaView mediaView, TextView title, TextView subtitle, TextView description, ProgressBar loading, TextView error) {
        super(component, root, localFieldCount);
        this.container = container;
        this.pageContent = pageContent;
        this.mediaView = mediaView;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.loading = loading;
        this.error = error;
    }

    public abstract void setViewModel(MediaFragmentViewModel viewModel);

    public MediaFragmentViewModel getViewModel() {
        return mViewModel;
    }

    public static MediaBinding bind(View view) {
        // Binds an existing view instead of inflating one, and passes no binding component.
        return new MediaBindingImpl(null, view);
    }
}
