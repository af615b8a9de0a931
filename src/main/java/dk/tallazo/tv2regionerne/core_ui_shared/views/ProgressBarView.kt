/*
 * Draws a horizontal progress bar that fills from the left edge in proportion to a progress value
 * clamped to 0–1. Colors come from XML attributes at construction, or later from the setters or
 * the data-binding adapter. Corner rounding is recomputed on each layout from the view height, so
 * a rounded bar becomes a pill.
 */
package dk.tallazo.tv2regionerne.core_ui_shared.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.PaintDrawable
import android.util.AttributeSet
import android.view.View
import androidx.databinding.BindingAdapter
import dk.tallazo.tv2regionerne.core_ui_shared.R
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme
import unnamed.MediaTagModel
import unnamed.ThemeColors
import timber.log.Timber

class ProgressBarView(context: Context, attrs: AttributeSet?):
        View(context, attrs, 0) {

    /**
     * Stored clamped to 0..1, so 1.5 becomes 1.0 and -0.2 becomes 0.0; every assignment triggers a
     * redraw.
     */
    var progress = 0.0f
        set(progress) {
            field = progress.coerceIn(0.0f, 1.0f)
            invalidate()
        }

    private var cornerRadius = 0.0f
    private val progressPaint = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
    }
    private val backgroundDrawable = PaintDrawable()
    private var rounded = false

    init {
        // The drawable is installed as the background first, so that setProgressBackgroundColor
        // below recolors what is drawn behind the bar.
        background = backgroundDrawable
        context.obtainStyledAttributes(attrs, R.styleable.ProgressBarView).apply {
            try {
                rounded = getBoolean(R.styleable.ProgressBarView_rounded, false)
                val progressBackgroundColor = getColor(R.styleable.ProgressBarView_progressBackgroundColor, Color.WHITE)
                val progressColor = getColor(R.styleable.ProgressBarView_progressColor, Color.WHITE)
                // White doubles as the "unset" default, so an attribute color is applied only when
                // it differs from white.
                if(progressBackgroundColor != Color.WHITE){
                    setProgressBackgroundColor(progressBackgroundColor)
                }
                if (progressColor != Color.WHITE){
                    setProgressColor(progressColor)
                }
            }catch (e: Exception) { Timber.e(e)
            }finally { recycle() }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (rounded) {
            // The filled width scales with progress: a 300 px wide bar at progress 0.25 fills
            // 0..75 px.
            canvas.drawRoundRect(0f, 0f, width * progress, height.toFloat(), cornerRadius, cornerRadius, progressPaint)
        } else {
            canvas.drawRect(0f, 0f, width * progress, height.toFloat(), progressPaint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The radius is half the height, for example 8 for a 16 px tall bar, which gives fully
        // round ends.
        cornerRadius = (bottom - top) / 2f
        if (rounded) {
            (background as? PaintDrawable)?.setCornerRadius(cornerRadius)
        }
    }

    fun setProgressBackgroundColor(color: Int) {
        backgroundDrawable.paint.color = color
    }

    fun setProgressColor(color: Int) {
        progressPaint.color = color
        invalidate()
    }

    companion object {
        @JvmStatic
        @BindingAdapter("progressTheme", "progressBackgroundColor", "progressColor", requireAll = true)
        fun bindProgressColors(view: ProgressBarView, theme: Theme, progressBackgroundColor: MediaTagModel, progressColor: MediaTagModel) {
            view.setProgressBackgroundColor(ThemeColors.colorFor(theme, progressBackgroundColor))
            view.setProgressColor(ThemeColors.colorFor(theme, progressColor))
        }
    }
}
