/*
 * Draws an outlined button whose border is also a progress indicator: an accent-colored stroke
 * travels around the outline in proportion to progress. The constructor inflates the title and
 * play icon, picks square or rounded geometry once, and reads the text, button type and icon
 * visibility from XML attributes. On every draw, the shared path is reset, the chosen ProgressPath
 * appends segments covering the current fraction of the perimeter, and the path is stroked.
 * onLayout keeps the static background outline's corners matching the rounded shape, and
 * setButtonTheme recolors both the stroke and the title.
 */
package dk.tallazo.tv2regionerne.core_ui_shared.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import dk.tallazo.tv2regionerne.core_ui_shared.R
import dk.tallazo.tv2regionerne.core_ui_shared.textStyles.TextStyleType
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme
import kotlin.math.PI
import unnamed.BuildInfo
import unnamed.ButtonTypeTable
import unnamed.LayoutInflaters
import unnamed.MediaTagModel
import unnamed.ResourceColors
import unnamed.SecondaryActionButtonBinding
import unnamed.ThemeColors
import dk.tallazo.tv2regionerne.core_ui_shared.views.BaseTextView.Companion.bindTextTheme
import timber.log.Timber
import unnamed.bindVisibility
import unnamed.useRoundedStyle

class SecondaryActionButton(context: Context, attrs: AttributeSet?): LinearLayout(context, attrs) {
    private val binding: SecondaryActionButtonBinding = SecondaryActionButtonBinding.bind(
            LayoutInflaters.inflateSecondaryActionButton(context), this)
    /**
     * Both ProgressPath implementations append to this path, and onDraw resets it before each
     * rebuild.
     */
    private val path = Path()
    /**
     * The stroke is 4 dp on TV and 2 dp elsewhere, converted to pixels.
     */
    private val strokeWidth = ResourceColors.dpToPx(if (BuildInfo.isTv()) 4f else 2f)
    /**
     * Chosen once at construction, because the property is a val; the geometry never switches
     * afterwards.
     */
    private val progressPath = if (useRoundedStyle()) RoundedProgressPath() else SquareProgressPath()
    /**
     * Half the stroke width, so a stroke centred on a line drawn at inset stays inside the view
     * bounds.
     */
    private val inset = strokeWidth / 2
    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = this@SecondaryActionButton.strokeWidth
        isAntiAlias = true
    }
    /**
     * Static white outline behind the content; the progress stroke is drawn over it.
     */
    private val strokeDrawable = GradientDrawable().apply {
        setStroke(strokeWidth.toInt(), Color.WHITE)
    }
    /**
     * Text color model that setButtonTheme passes to bindTextTheme; it is replaced by the accent
     * model for button type 1.
     */
    private var textColor = MediaTagModel(ThemeColors.DEFAULT_COLOR, ThemeColors.DEFAULT_BACKGROUND)

    /**
     * Fraction of the full perimeter to trace, where 1 closes the outline; it is not clamped here.
     */
    var progress = 0.0f
        set(progress) {
            field = progress
            invalidate()
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        val currentTheme = ThemeColors.currentTheme()
        val accentColor = ThemeColors.ACCENT_COLOR
        paint.color = ThemeColors.colorFor(currentTheme, accentColor)
        background = strokeDrawable
        with(binding.title as BaseTextView) {
            setTextStyleType(when {
                BuildInfo.isTv() -> TextStyleType.BUTTON
                else -> TextStyleType.CTA_PRIMARY
            })
        }
        context.obtainStyledAttributes(attrs, R.styleable.SecondaryActionButton).apply {
            try {
                val text = getString(R.styleable.SecondaryActionButton_text)
                val buttonTypeOrdinal = getInt(R.styleable.SecondaryActionButton_buttonType, -1)
                // Button type code; 2 when the attribute is not set
                val buttonType = if (buttonTypeOrdinal >= 0) {
                    // The attribute value is an index into the code table, not the code itself.
                    ButtonTypeTable.codes()[buttonTypeOrdinal]
                } else {
                    2
                }
                val showIcon = getBoolean(R.styleable.SecondaryActionButton_showIcon, false)
                (binding.title as BaseTextView).text = text
                if (buttonType == 1) {
                    textColor = accentColor
                }
                binding.playIcon.bindVisibility(showIcon)
                // The icon variant uses different start and end padding; top and bottom padding
                // are the same in both.
                if (showIcon) {
                    setPadding(ResourceColors.dimenPx(2131165269), ResourceColors.dimenPx(2131165271),
                            ResourceColors.dimenPx(2131165267), ResourceColors.dimenPx(2131165266))
                } else {
                    setPadding(ResourceColors.dimenPx(2131165270), ResourceColors.dimenPx(2131165271),
                            ResourceColors.dimenPx(2131165268), ResourceColors.dimenPx(2131165266))
                }
            } catch (e: Exception) { Timber.e(e)
            } finally { recycle() }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Reset is needed because the ProgressPath implementations only append; without it, each
        // frame would add onto the previous outline.
        path.reset()
        progressPath.drawProgress()
        canvas.drawPath(path, paint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Only the rounded style gets a pill-shaped background, with a radius of half the height.
        if (useRoundedStyle()) {
            strokeDrawable.cornerRadius = (bottom - top) / 2f
        }
    }

    fun setButtonTheme(theme: Theme) {
        paint.color = ThemeColors.colorFor(theme, ThemeColors.ACCENT_COLOR)
        // The title keeps the text color model chosen at construction, resolved against the new
        // theme.
        bindTextTheme(binding.title as BaseTextView, theme, textColor)
    }

    private interface ProgressPath {
        fun drawProgress()
    }

    /**
     * Traces a rectangle clockwise from the middle of the left edge: up the upper left half,
     * across the top, down the right, back along the bottom, and up the lower left half. Each
     * segment consumes a share of progress equal to its length over the perimeter, and is drawn
     * only partly when less progress remains. Example: width 100, height 40 and stroke 2 give an
     * inner 98 by 38 and a perimeter of 272. Progress 0.5 then draws the upper left 19 px (0.07),
     * the full top (0.36), and 0.07/0.14 = half of the right edge, ending at (99, 20).
     */
    private inner class SquareProgressPath: ProgressPath {

        override fun drawProgress() {
            var remainingProgress = progress
            var remainingWidth = remainingProgress
            // Zero progress draws nothing and leaves the path empty.
            if (remainingWidth != 0.0f) {
                val halfPerimeterHeight = perimeterHalf()
                val progressPerPerimeterHeight = halfPerimeterHeight / perimeter()
                val finalProgress = when {
                    remainingWidth >= progressPerPerimeterHeight -> progressPerPerimeterHeight
                    else -> remainingWidth
                }
                val progressForLeft = finalProgress / progressPerPerimeterHeight
                val progressHeight = progressForLeft * halfPerimeterHeight
                // Coordinates are inset by half the stroke, so the line runs along the centre of
                // the border.
                path.moveTo(inset, height / 2f)
                path.lineTo(inset, height / 2f - progressHeight)
                remainingProgress -= finalProgress
            }

            remainingWidth = remainingProgress
            if (remainingWidth != 0.0f) {
                val progressPerWidth = innerWidth() / perimeter()
                val finalProgress = when {
                    remainingWidth >= progressPerWidth -> progressPerWidth
                    else -> remainingWidth
                }
                val progressForTop = finalProgress / progressPerWidth
                val progressWidth = progressForTop * innerWidth()
                path.lineTo(inset + progressWidth, inset)
                remainingProgress -= finalProgress
            }

            remainingWidth = remainingProgress
            if (remainingWidth != 0.0f) {
                val progressPerHeight = innerHeight() / perimeter()
                val finalProgress = when {
                    remainingWidth >= progressPerHeight -> progressPerHeight
                    else -> remainingWidth
                }
                val progressForRight = finalProgress / progressPerHeight
                val progressHeight = progressForRight * innerHeight()
                path.lineTo(width - inset, inset + progressHeight)
                remainingProgress -= finalProgress
            }


            remainingWidth = remainingProgress
            if (remainingWidth != 0.0f) {
                val progressPerInnerWidth = innerWidth() / perimeter()
                val finalProgress = when {
                    remainingWidth >= progressPerInnerWidth -> progressPerInnerWidth
                    else -> remainingWidth
                }
                val progressForBottom = finalProgress / progressPerInnerWidth
                val progressWidth = progressForBottom * innerWidth()
                // The bottom edge runs right to left, so x decreases from the right inner edge by
                // the covered width.
                path.lineTo(inset + innerWidth() - progressWidth, height - inset)
                remainingProgress -= finalProgress
            }

            remainingWidth = remainingProgress
            if (remainingWidth != 0.0f) {
                val halfPerimeterHeight = perimeterHalf()
                val progressPerPerimeterHeight = halfPerimeterHeight / perimeter()
                val finalProgress = when {
                    remainingWidth >= progressPerPerimeterHeight -> progressPerPerimeterHeight
                    else -> remainingWidth
                }
                val progressForLeft = finalProgress / progressPerPerimeterHeight
                val progressHeight = progressForLeft * halfPerimeterHeight
                // At progress 1 this ends at the vertical middle of the left edge, meeting the
                // start point.
                path.lineTo(inset, inset + innerHeight() - progressHeight)
            }
        }

        /**
         * Perimeter traced through the stroke centres, counting the inner width and inner height
         * twice each.
         */
        private fun perimeter(): Float {
            return (innerWidth() + innerHeight()) * 2
        }

        private fun innerHeight(): Float {
            return height - strokeWidth
        }

        private fun innerWidth(): Float {
            return width - strokeWidth
        }

        /**
         * Length of each left-edge half; the left edge is split so the outline both starts and
         * ends at its middle.
         */
        private fun perimeterHalf(): Float {
            return innerHeight() / 2
        }
    }

    /**
     * Traces a pill clockwise from its leftmost point: the upper quarter of the left cap, the top
     * straight, the whole right cap, the bottom straight, and the lower quarter of the left cap.
     * Example: width 200, height 40 and inset 1 give radius 19, cap length 19π ≈ 59.7, straight
     * 160 and perimeter ≈ 439.4. The first quarter arc uses about 0.068 of progress, so progress
     * 0.25 completes it and then covers 0.182/0.364 = half of the top straight.
     */
    private inner class RoundedProgressPath: ProgressPath {

        override fun drawProgress() {
            var remainingProgress = progress
            if (remainingProgress != 0.0f) {
                // draw top left arc
                val halfPerimeterArc = semicircleLength() / 2f
                val progressPerArc = halfPerimeterArc / perimeter()
                val finalProgress =
                    if (remainingProgress >= progressPerArc) progressPerArc else remainingProgress
                val progressForArc = finalProgress / progressPerArc
                val angle = 90 * progressForArc
                // Android angles run clockwise from the positive x axis, so starting at 180° and
                // sweeping up to 90° moves from the left point to the top of the cap. addArc
                // starts a new contour, and the next lineTo continues from the arc's end.
                path.addArc(inset,
                        inset, 2 * radius() + inset, 2 * radius() + inset,
                        180f, angle)
                remainingProgress -= finalProgress
            }

            if (remainingProgress != 0.0f) {
                // draw top line
                val progressPerWidth = straightWidth() / perimeter()
                val finalProgress = when {
                    remainingProgress >= progressPerWidth -> progressPerWidth
                    else -> remainingProgress
                }
                val progressForTop = finalProgress / progressPerWidth
                val progressWidth = progressForTop * straightWidth()
                // The top straight starts where the left cap meets it, at x = height / 2, and
                // reaches width − height / 2 at full coverage.
                path.lineTo(height / 2f + progressWidth, inset)
                remainingProgress -= finalProgress
            }

            if (remainingProgress != 0.0f) {
                // draw right arc
                val perimeterArc = semicircleLength()
                val progressPerArc = perimeterArc / perimeter()
                val finalProgress =
                    if (remainingProgress >= progressPerArc) progressPerArc else remainingProgress
                val progressForArc = finalProgress / progressPerArc
                val angle = 180 * progressForArc
                // Sweeping from -90° by up to 180° runs from the top of the right cap down to its
                // bottom.
                path.addArc(width - inset - 2 * radius(),
                        inset, width - inset, 2 * radius() + inset,
                        -90f, angle)
                remainingProgress -= finalProgress
            }


            if (remainingProgress != 0.0f) {
                // draw bottom line
                val progressPerWidth = straightWidth() / perimeter()
                val finalProgress = when {
                    remainingProgress >= progressPerWidth -> progressPerWidth
                    else -> remainingProgress
                }
                val progressForBottom = finalProgress / progressPerWidth
                val progressWidth = progressForBottom * straightWidth()
                path.lineTo(width - height / 2f - progressWidth, height - inset)
                remainingProgress -= finalProgress
            }

            if (remainingProgress != 0.0f) {
                // draw bottom left arc
                val perimeterArc = semicircleLength()
                // The final arc is only a quarter circle, so its share of progress is half a
                // semicircle, matching the first arc.
                val progressPerArc = perimeterArc / 2f / perimeter()
                val finalProgress =
                    if (remainingProgress >= progressPerArc) progressPerArc else remainingProgress
                val progressForArc = finalProgress / progressPerArc
                val angle = 90 * progressForArc
                path.addArc(inset,
                        inset,
                        inset + 2 * radius(),
                        inset + 2 * radius(),
                        90f, angle)
            }
        }

        private fun straightWidth(): Float {
            // Total width less the diameter of two half circles (which equal the width of a circle).
            return width.toFloat() - height
        }

        private fun perimeter(): Float {
            // Two straights plus two semicircles, since the two caps together form one full
            // circle.
            return 2 * (straightWidth() + semicircleLength())
        }

        /**
         * Radius measured to the stroke centre: half the height less the inset.
         */
        private fun radius(): Float {
            return ((height / 2f) - inset)
        }

        private fun semicircleLength(): Float {
            return radius() * PI.toFloat()
        }
    }
}
