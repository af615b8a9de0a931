/*
 * Shows a details header that scrolls away under a solid toolbar, and reacts each time the header
 * crosses between collapsed and expanded. bind stores the views, places the header image,
 * placeholder and gradients below the status bar at a fixed height, and registers offsetListener.
 * On each flip of isCollapsed, the listener calls onStateChanged and runs animator forward or
 * back, and the animator fades a non-light title. unbind removes the listener and drops the view
 * references.
 */
package unnamed

import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

class CollapsingHeaderBinder(var lightTitle: Boolean) : HeaderBinder {

    var toolbar: Toolbar? = null
    var appBarLayout: AppBarLayout? = null
    var headerView: View? = null
    var onStateChanged: (Boolean) -> Unit = { }
    /**
     * Example: with totalScrollRange 600 and offset -450, 150 px are left, which is at most a 168
     * px toolbar, so the header counts as collapsed; at offset -400 the 200 px left is not. Before
     * bind, toolbar is null and the limit is 0, so only a fully scrolled bar counts.
     */
    val offsetListener: AppBarLayout.OnOffsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBar, offset ->
        // Collapsed once the header has scrolled up to the toolbar; each change is reported and
        // animated once.
        val collapsed = appBar.totalScrollRange + offset <= (toolbar?.height ?: 0)
        if (collapsed != isCollapsed) {
            isCollapsed = collapsed
            onStateChanged(collapsed)
            if (collapsed) animator.start() else animator.reverse()
        }
    }

    /**
     * Starts expanded, which matches the transparent title that bind sets for a non-light title.
     */
    private var isCollapsed = false

    /**
     * Runs from 0 to 1 over 250 ms and is played in reverse on expand. A value of 0.5 gives alpha
     * 127. With lightTitle true the title stays white, and the updates change nothing.
     */
    val animator: ValueAnimator = ValueAnimator.ofFloat(0F, 1F).apply {
        addUpdateListener { animation ->
            // A hidden title fades in while the header collapses, and out again as it expands.
            if (!lightTitle) {
                toolbar?.setTitleTextColor(ColorUtils.setAlphaComponent(Color.WHITE, ((animation.animatedValue as Float) * 255).toInt()))
            }
        }
        duration = 250L
    }

    /**
     * Removing the listener stops the released app bar from calling back into this binder; bind
     * can attach new views afterwards.
     */
    override fun unbind() {
        toolbar = null
        appBarLayout?.apply {
            offsetListener?.run {
                removeOnOffsetChangedListener(this)
            }
        }
        appBarLayout = null
        headerView = null
    }

    /**
     * The fields are set before the listener is added, because the listener reads toolbar to find
     * the collapse limit.
     */
    override fun bind(headerViews: TvDetailsHeaderViews) {
        toolbar = headerViews.toolbar
        appBarLayout = headerViews.appBarLayout
        headerView = headerViews.headerView

        headerViews.toolbar.background.alpha = 255
        headerViews.toolbar.elevation = 8F.dp

        headerViews.topGradient.hide()

        val imageView = headerViews.headerImageView
        val imageViewPlaceHolder = headerViews.headerImageSizePlaceholder
        val bottomGradient = headerViews.bottomGradient
        val metaContainer = headerViews.metaDataContainer
        // Each view is pushed down by the top system-bar inset so that it starts below the status
        // bar.
        bindMarginTop(imageView, SystemBars.topInset())
        bindMarginTop(bottomGradient, SystemBars.topInset())
        bindMarginTop(metaContainer, SystemBars.topInset())

        bindLayoutHeight(imageView, HeaderImageSize.height())
        bindLayoutHeight(bottomGradient, HeaderImageSize.height())
        bindLayoutHeight(imageViewPlaceHolder, HeaderImageSize.height())

        // COLLAPSE_MODE_OFF makes the image and bottom gradient scroll with the content instead of
        // pinning or moving in parallax.
        val layoutParamsHeaderImage =
            imageView.layoutParams as CollapsingToolbarLayout.LayoutParams
        layoutParamsHeaderImage.collapseMode =
            CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_OFF
        imageView.layoutParams = layoutParamsHeaderImage

        val layoutParamsGradient =
            bottomGradient.layoutParams as CollapsingToolbarLayout.LayoutParams
        layoutParamsGradient.collapseMode = CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_OFF
        bottomGradient.layoutParams = layoutParamsGradient

        headerViews.appBarLayout.addOnOffsetChangedListener(offsetListener)

        // A light title is white at once; otherwise it starts transparent, and only animator makes
        // it visible.
        when (lightTitle) {
            true -> headerViews.toolbar.setTitleTextColor(Color.WHITE)
            false -> headerViews.toolbar.setTitleTextColor(Color.TRANSPARENT)
        }
    }
}

/**
 * Throws ClassCastException if the view's params carry no margins. Reassigning the params makes
 * the view lay out again.
 */
private fun bindMarginTop(view: View, top: Int) {
    val params = view.layoutParams as ViewGroup.MarginLayoutParams
    params.topMargin = top
    view.layoutParams = params
}

private fun bindLayoutHeight(view: View, height: Int) {
    val params = view.layoutParams
    params.height = height
    view.layoutParams = params
}
