/*
 * Finds the collapsing header's views once in an inflated root and keeps them for a HeaderBinder.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The views of a collapsing image header (tv_details_page layout) that a HeaderBinder drives.
 */
public final class TvDetailsHeaderViews {
    public final Toolbar toolbar;
    public final AppBarLayout appBarLayout;
    public final View headerView;
    public final View topGradient;
    public final ImageView headerImageView;
    public final View headerImageSizePlaceholder;
    public final View bottomGradient;
    public final View metaDataContainer;

    /**
     * findViewById returns null for an id missing from root and leaves that field null, so root
     * must already hold the tv_details_page views.
     */
    public TvDetailsHeaderViews(View root) {
        this.toolbar = root.findViewById(R.id.toolbar);
        this.appBarLayout = root.findViewById(R.id.app_bar_layout);
        this.headerView = root.findViewById(R.id.header_view);
        this.topGradient = root.findViewById(R.id.top_gradient);
        this.headerImageView = root.findViewById(R.id.header_image_view);
        this.headerImageSizePlaceholder = root.findViewById(R.id.header_image_size_placeholder);
        this.bottomGradient = root.findViewById(R.id.bottom_gradient);
        this.metaDataContainer = root.findViewById(R.id.meta_data_container);
    }
}
