/*
 * Positions its drawable with a hand-built matrix rather than a built-in scale type. The matrix
 * depends on the view's width, height and drawable, so it is rebuilt whenever the size changes or
 * a new drawable is set. Glide's request for this view is cleared on detach.
 */
package dk.tallazo.tv2regionerne.core_ui_shared.views

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.max
import unnamed.ImageSizes
import com.bumptech.glide.Glide

/**
 * An ImageView that scales its drawable through an image matrix fitted to a 16:9 frame of its width.
 */
class ImmersiveAnimationImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : AppCompatImageView(context, attrs) {
    private var initialWidth = 0

    init {
        // MATRIX scale type is required for imageMatrix to have any effect.
        scaleType = ImageView.ScaleType.MATRIX
    }

    fun updateImageMatrix() {
        // Nothing to transform without a drawable
        if (drawable == null) return
        val matrix = Matrix()
        // This is the 16:9 frame height that ImageSizes derives from the current width.
        val height: Int = ImageSizes.heightForAspect(width, 1.7777778f)
        val drawableWidth = drawable.intrinsicWidth
        val drawableHeight = drawable.intrinsicHeight

        // Cover the 16:9 frame, then scale relative to the view height
        val scale = max(height.toFloat() / drawableHeight, width.toFloat() / drawableWidth)
            .let { (this.height / height.toFloat()) * it }
        // Example: a 1000x700 view, a frame height of 562 and a 2000x1000 drawable give a cover
        // factor of max(0.562, 0.5) = 0.562, and 700/562 times that gives a scale of 0.7. dx =
        // -500 and dy = -150 centre the unscaled drawable.
        val dx = (width - drawableWidth) / 2f
        val dy = (this.height - drawableHeight) / 2f

        // Apply transformation
        matrix.setTranslate(dx, dy)
        // Scaling around the view centre after the centring translate keeps the drawable's centre
        // at the view's centre.
        matrix.postScale(scale, scale, width / 2f, this.height / 2f)
        imageMatrix = matrix
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing cancels any pending load for this view and releases its resource.
        Glide.with(this).clear(this)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (initialWidth == 0) initialWidth = h
        // Width and height feed the matrix, so it is rebuilt on every size change.
        updateImageMatrix()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // This runs after super so that the drawable getter already returns the new drawable.
        updateImageMatrix()
    }
}
