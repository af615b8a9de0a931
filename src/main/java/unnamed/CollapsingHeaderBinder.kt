package unnamed

import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

/**
 * Wires a collapsing header into the app bar for one bound screen; lightTitle picks a white or a
 * transparent toolbar title.
 */
class CollapsingHeaderBinder(var lightTitle: Boolean) : HeaderBinder {

    var toolbar: Toolbar? = null
    var appBarLayout: AppBarLayout? = null
    var headerView: View? = null
    var onStateChanged: (Boolean) -> Unit = { }
    /**
     * Kept in a field so unbind removes the same listener instance that bind added.
     */
    val offsetListener: AppBarLayout.OnOffsetChangedListener = OffsetChangedListener(this)

    /**
     * Runs from 0 to 1 over 250 ms and reports each frame to this binder.
     */
    val animator: ValueAnimator = ValueAnimator.ofFloat(0F, 1F).apply {
        addUpdateListener(AnimationUpdateListener(this@CollapsingHeaderBinder))
        duration = 250L
    }

    override fun unbind() {
        toolbar = null
        // The listener must be removed before appBarLayout is cleared, or the old layout keeps
        // calling back into this binder.
        appBarLayout?.apply {
            offsetListener?.run {
                removeOnOffsetChangedListener(this)
            }
        }
        appBarLayout = null
        headerView = null
    }

    override fun bind(keyPath: KeyPath) {
        toolbar = keyPath.toolbar
        appBarLayout = keyPath.appBarLayout
        headerView = keyPath.headerView

        // 255 is the maximum alpha, so the toolbar background is fully opaque.
        keyPath.toolbar.background.alpha = 255
        keyPath.toolbar.elevation = 8F.dp

        keyPath.topGradient.hide()

        val factory = ViewVisibilityUtils
        val imageView = keyPath.headerImageView
        val imageViewPlaceHolder = keyPath.headerImageSizePlaceholder
        val bottomGradient = keyPath.bottomGradient
        val metaContainer = keyPath.metaDataContainer
        // Image, gradient and metadata are pushed down by the top system inset so they start below
        // the status bar.
        factory.bindMarginTop(imageView, SystemBars.topInset())
        factory.bindMarginTop(bottomGradient, SystemBars.topInset())
        factory.bindMarginTop(metaContainer, SystemBars.topInset())

        factory.bindLayoutHeight(imageView, HeaderImageSize.height())
        factory.bindLayoutHeight(bottomGradient, HeaderImageSize.height())
        // The placeholder gets the same height as the image so the layout reserves its space.
        factory.bindLayoutHeight(imageViewPlaceHolder, HeaderImageSize.height())

        // The cast throws if the image's parent is not a CollapsingToolbarLayout.
        val layoutParamsHeaderImage =
            imageView.layoutParams as CollapsingToolbarLayout.LayoutParams
        layoutParamsHeaderImage.collapseMode =
            CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_OFF
        // Reassigning the params is what makes the view apply the new collapse mode.
        imageView.layoutParams = layoutParamsHeaderImage

        val layoutParamsGradient =
            bottomGradient.layoutParams as CollapsingToolbarLayout.LayoutParams
        layoutParamsGradient.collapseMode = CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_OFF
        bottomGradient.layoutParams = layoutParamsGradient

        keyPath.appBarLayout.addOnOffsetChangedListener(offsetListener)

        when (lightTitle) {
            true -> keyPath.toolbar.setTitleTextColor(Color.WHITE)
            // A transparent title stays hidden while the header shows its own text.
            false -> keyPath.toolbar.setTitleTextColor(Color.TRANSPARENT)
        }
    }
}
