/*
 * A horizontal button made of an inflated title and play icon over a PaintDrawable background.
 * Construction reads the fill color, fill alpha, title text and play flag from XML, picks padding
 * by whether the play icon shows, and then builds the background from those values. On TV builds
 * it also installs a StateListAnimator that animates scale, elevation and colors on focus. The
 * corner radius is set at each layout. The background drawable is shared state: the focus
 * animators read their start colors from it and write blended colors back into it.
 */
package dk.tallazo.tv2regionerne.core_ui_shared.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.PaintDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import dk.tallazo.tv2regionerne.core_ui_shared.textStyles.TextStyleType
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme
import dk.tallazo.tv2regionerne.core_ui_shared.R
import timber.log.Timber
import android.view.LayoutInflater
import kotlin.math.roundToInt
import unnamed.ImageSizes
import unnamed.PrimaryActionButtonBinding
import unnamed.ResourceColors
import unnamed.BuildInfo
import unnamed.ThemeColors
import unnamed.ViewVisibilityUtils

class PrimaryActionButton(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    companion object {
        val NONE: PrimaryActionButton? = null
        /**
         * TITLE_STYLE is chosen once per process from the build type.
         */
        val TITLE_STYLE = if (BuildInfo.isTv())
            TextStyleType.BUTTON else TextStyleType.CTA_PRIMARY
    }

    private val binding: PrimaryActionButtonBinding
    /**
     * fillColor and fillAlpha are the resting colors; the unfocused state animation captures them
     * when FocusStateAnimator is built.
     */
    private var fillColor: Int
    private var fillAlpha: Int
    private val backgroundDrawable: PaintDrawable

    init {
        // Inflating with this as the parent places the layout's views inside this LinearLayout.
        binding = PrimaryActionButtonBinding.inflate(LayoutInflater.from(context), this)

        val defaultColor = ThemeColors.defaultColor
        fillColor = ThemeColors.toArgb(defaultColor)
        fillAlpha = 255
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        with(binding.title as BaseTextView) {
            setTextStyleType(TITLE_STYLE)
            // White must be set after setTextStyleType, which reapplies a theme color.
            setTextColor(Color.WHITE)
        }

        context.obtainStyledAttributes(attrs, R.styleable.PrimaryActionButton).run {
            try {
                fillColor = getColor(
                    3,
                    ThemeColors.toArgb(defaultColor)
                )
                // A 0..1 float attribute becomes a 0..255 alpha; for example 0.5 gives 127.5,
                // which rounds to 128.
                fillAlpha =
                    (getFloat(2, 1f) * 255).roundToInt()
                val text = getString(1)
                // The play flag both shows the icon and picks which horizontal padding pair is
                // used.
                val isPlay = getBoolean(0, false)
                (binding.title as BaseTextView).text = text
                ViewVisibilityUtils.bindVisibility(binding.playIcon, isPlay)
                val left: Int
                val right: Int
                if (isPlay) {
                    left = ResourceColors.dimenPx(2131165269)
                    right = ResourceColors.dimenPx(2131165267)
                } else {
                    left = ResourceColors.dimenPx(2131165270)
                    right = ResourceColors.dimenPx(2131165268)
                }
                // Left and right padding depend on the play flag; top and bottom are fixed.
                setPadding(
                    left,
                    ResourceColors.dimenPx(2131165271),
                    right,
                    ResourceColors.dimenPx(2131165266)
                )
            } catch (ex: Exception) {
                // On failure, the fields keep the defaults assigned above the try.
                Timber.e(ex)
            } finally {
                recycle()
            }
        }
        val color = fillColor
        // The background is built after the try, so it reflects whatever color and alpha were
        // parsed.
        backgroundDrawable = PaintDrawable(color)
        backgroundDrawable.alpha = fillAlpha
        background = backgroundDrawable
        if (BuildInfo.isTv()) {
            // Only TV builds animate on focus.
            stateListAnimator = FocusStateAnimator()
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Example: a non-TV button 48 px tall gets a 24 px radius, which makes a pill shape.
        if (ImageSizes.hasRoundedCornerApi()) {
            val shapeRadius = if (BuildInfo.isTv())
                ResourceColors.dpToPx(5f) else
                (b - t) / 2f
            backgroundDrawable.setCornerRadius(shapeRadius)
        }
    }

    fun setButtonTheme(theme: Theme) = ViewVisibilityUtils.applyTheme(this, theme, ThemeColors.defaultColor)

    fun setTitle(title: String?) {
        (binding.title as BaseTextView).text = title
    }

    /**
     * This fades only the title; the background keeps its alpha.
     */
    fun setTitleAlpha(opacity: Float) {
        (binding.title as BaseTextView).alpha = opacity
    }

    /**
     * Scales, raises and recolors the button while it has focus.
     */
    inner class FocusStateAnimator : StateListAnimator() {
        /**
         * StateListAnimator uses the first state that matches, so the focused state must come
         * first. The empty state set matches any state and serves as the fallback.
         */
        init {
            addState(
                intArrayOf(android.R.attr.state_focused),
                createPressAnimator(1.1f, ResourceColors.dpToPx(4f), Color.BLACK, Color.WHITE, 255)
            )
            // Losing focus animates back to the resting fill color and alpha captured at
            // construction.
            addState(
                IntArray(0),
                createPressAnimator(1f, 0f, Color.WHITE, fillColor, fillAlpha)
            )
        }

        /**
         * Runs the scale, elevation and color animators together.
         */
        fun createPressAnimator(
            scale: Float,
            elevation: Float,
            titleColor: Int,
            backgroundColor: Int,
            backgroundAlpha: Int
        ): Animator {
            return AnimatorSet().also {
                it.playTogether(
                    ObjectAnimator.ofFloat(binding.root, "scaleX", scale),
                    ObjectAnimator.ofFloat(binding.root, "scaleY", scale),
                    ObjectAnimator.ofFloat(binding.root, "elevation", elevation),
                    ColorTransitionAnimator(titleColor, backgroundColor, backgroundAlpha)
                )
                // The set's duration applies to every child animator.
                it.duration = 200
            }
        }
    }

    /**
     * Blends the title color, background color and background alpha from their values at the
     * first frame towards the given targets.
     */
    @SuppressLint("Recycle")
    inner class ColorTransitionAnimator(
        titleColor: Int,
        backgroundColor: Int,
        backgroundAlpha: Int
    ) : ValueAnimator() {
        init {
            // The animator drives a 0..1 fraction that the update listener maps onto colors.
            setFloatValues(0f, 1f)
            // The start values are captured on the first update frame rather than at construction,
            // so the blend begins from the colors shown when the animation starts.
            var startTitleColor: Int? = null
            var startBackgroundColor: Int? = null
            var startBackgroundAlpha: Int? = null
            addUpdateListener {
                val title = binding.title as BaseTextView
                val fromTitleColor = startTitleColor
                    ?: title.currentTextColor.also { startTitleColor = it }
                val fromBackgroundColor = startBackgroundColor
                    ?: backgroundDrawable.paint.color.also { startBackgroundColor = it }
                val fromBackgroundAlpha = startBackgroundAlpha
                    ?: backgroundDrawable.alpha.also { startBackgroundAlpha = it }
                val fraction = animatedFraction
                val evaluator = ArgbEvaluator()
                title.setTextColor(evaluator.evaluate(fraction, fromTitleColor, titleColor) as Int)
                // ArgbEvaluator blends each channel, including the color's own alpha, separately.
                backgroundDrawable.paint.color =
                    evaluator.evaluate(fraction, fromBackgroundColor, backgroundColor) as Int
                // The drawable alpha is interpolated linearly and truncated. Example: going from
                // 128 to 255 at fraction 0.5 gives 191.5, which becomes 191.
                backgroundDrawable.alpha =
                    (fromBackgroundAlpha + (backgroundAlpha - fromBackgroundAlpha) * fraction).toInt()
            }
        }
    }
}
