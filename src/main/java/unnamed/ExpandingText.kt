/*
 * Animates the height of expanding text and sizes text for that animation. A Builder collects
 * float animators for its target, and build plays them together for the set duration, wires the
 * start and end callbacks and starts at once. ExpandUpdateListener writes each animated value into
 * the view's height and records the fraction in ExpandProgress. The start and end listeners switch
 * the binding's text between full and cut, with ExpandTextCallback making the cut from the
 * laid-out lines. TextLayouts measures text with the same style metrics.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.transition.TransitionManager
import dk.tallazo.tv2regionerne.core_ui_shared.textStyles.TextStyleType

/** The height animation of an ExpandingTextView, built by [Builder] and started when built. */
class ExpandAnimation(private val set: AnimatorSet) {
    /**
     * Read when the set ends, not when it is built, so it may be set or replaced after build() has
     * already started the animation.
     */
    var onEnd: (() -> Unit)? = null

    fun cancel() = set.cancel()

    class Animation {
        var duration = 0L
        var onStart: (() -> Unit)? = null
        var onEnd: (() -> Unit)? = null
    }

    class Builder(target: View) {
        val views: List<View> = listOf(target)
        val animators = mutableListOf<Animator>()
        val animation = Animation()
        private val target = target

        fun property(name: String, vararg values: Float) {
            animators += ObjectAnimator.ofFloat(target, name, *values)
        }

        /**
         * Call this once, after every property and Animation setting is given, because animators
         * added later are not played. The returned handle's onEnd starts as animation.onEnd.
         */
        fun build(): ExpandAnimation {
            val set = AnimatorSet().apply {
                playTogether(animators)
                duration = animation.duration
            }
            val result = ExpandAnimation(set).also { it.onEnd = animation.onEnd }
            val onStart = animation.onStart
            set.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animator: Animator) {
                    onStart?.invoke()
                }

                override fun onAnimationEnd(animator: Animator) {
                    result.onEnd?.invoke()
                }
            })
            set.start()
            return result
        }
    }

    companion object {
        @JvmStatic
        fun builder(view: View) = Builder(view)
    }
}

/** How far the height animation of a builder has come, 0 to 1. */
class ExpandProgress(val builder: ExpandAnimation.Builder) {
    var fraction = 0f
}

/** Sets the view's height to each animated value. */
class ExpandUpdateListener(
    private val builder: ExpandAnimation.Builder,
    private val progress: ExpandProgress,
    private val view: View,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        progress.fraction = animation.animatedFraction
        // The animated value must be a Float, the height in pixels. toInt truncates, so 120.9
        // becomes 120. Reassigning layoutParams makes the view lay out again.
        view.layoutParams = view.layoutParams.apply { height = (animation.animatedValue as Float).toInt() }
    }
}

/** Expanding shows the whole text from the start of the animation. */
class ExpandStartListener(private val expanding: Boolean, private val binding: ExpandingTextBinding) : () -> Unit {
    override fun invoke() {
        if (expanding) {
            // Lifting the line limit before the height grows lets the extra lines show as the view
            // opens. A null props gives null text.
            binding.shortText.maxLines = Int.MAX_VALUE
            binding.shortText.text = binding.getProps()?.text
        }
    }
}

/** Collapsing cuts the text back to its lines, with the prompt, at the end of the animation. */
class ExpandEndListener(private val expanding: Boolean, private val binding: ExpandingTextBinding) : () -> Unit {
    override fun invoke() {
        val props = binding.getProps() ?: return
        // An expanding view keeps its full text at the end; only collapsing brings back the limit
        // and cut.
        if (!expanding) {
            binding.shortText.maxLines = props.collapsedMaxLines
            binding.shortText.text = props.text
            props.text?.let { text ->
                ExpandTextCallback(binding.shortText, binding.shortText.visibility, text, props.expandPromptText, props.expandPromptColor)
                    .invoke(binding.shortText)
            }
        }
    }
}

/**
 * Once laid out: a text longer than its lines is cut to end in "… " and the coloured expand prompt;
 * then the view's visibility before the layout is given back.
 */
class ExpandTextCallback(
    private val view: TextView,
    private val oldVisibility: Int,
    private val text: String,
    private val expandPromptText: String?,
    private val expandPromptColor: Int,
) : (View) -> Unit {
    override fun invoke(ignored: View) {
        val layout = view.layout
        // No layout yet, no prompt, or text within maxLines leaves the text as it is.
        if (layout != null && expandPromptText != null && layout.lineCount > view.maxLines) {
            val suffix = "… $expandPromptText"
            // The cut ends the suffix's length plus one before the last allowed line's end. With
            // maxLines 3, a third line ending at 120 and prompt "more", the suffix "… more" is 6
            // long, so end = 120 - 6 - 1 = 113. The clamp keeps the cut within 0 and the text's
            // length.
            val end = (layout.getLineEnd(view.maxLines - 1) - suffix.length - 1).coerceIn(0, text.length)
            view.text = SpannableStringBuilder(text.substring(0, end).trimEnd()).append("… ").apply {
                val start = length
                append(expandPromptText)
                setSpan(ForegroundColorSpan(expandPromptColor), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // This runs whether or not the text was cut, so the view always gets back its earlier
        // visibility.
        view.visibility = oldVisibility
    }
}

/** Text heights measured as a style draws them. */
object TextLayouts {
    @JvmStatic
    fun measureHeight(
        text: String?,
        style: TextStyleType,
        width: Int,
        paddingTop: Int,
        paddingBottom: Int,
        paddingLeft: Int,
        paddingRight: Int,
    ): Int {
        val textStyle = TextStyleProvider.getStyle(style)
        val paint = TextPaint().apply {
            typeface = textStyle.typeface
            // A style without a size falls back to 14sp, which is turned into pixels: at a scaled
            // density of 2 that is 28.
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textStyle.textSize ?: 14f, ResourceColors.context().resources.displayMetrics)
        }
        // Paddings come off the width, floored at 1 so the layout never gets a zero or negative
        // width. For example, 360 wide with 16 on each side leaves 328.
        val innerWidth = (width - paddingLeft - paddingRight).coerceAtLeast(1)
        val layout = StaticLayout.Builder.obtain(text.orEmpty(), 0, text.orEmpty().length, paint, innerWidth).build()
        return layout.height + paddingTop + paddingBottom
    }

    private fun paint(style: TextStyle) = TextPaint().apply {
        typeface = style.typeface
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, style.textSize ?: 14f, ResourceColors.context().resources.displayMetrics)
    }

    /** The width of a one-line [text] in [style], paddings included. */
    @JvmStatic
    fun measureWidth(text: String, style: TextStyle, paddingTop: Int, paddingBottom: Int, paddingLeft: Int, paddingRight: Int): Int =
        paint(style).measureText(text).toInt() + paddingLeft + paddingRight

    /** The height of [text] laid out in [width] as [params] say, paddings included. */
    @JvmStatic
    fun measureTextHeight(text: CharSequence, params: TextLayoutParams, width: Int, paddingTop: Int, paddingBottom: Int, paddingLeft: Int, paddingRight: Int): Int {
        // params must be StyleParams, or the cast throws ClassCastException.
        val style = (params as TextLayoutParams.StyleParams).style
        val innerWidth = (width - paddingLeft - paddingRight).coerceAtLeast(1)
        // maxLines caps the lines counted, and the style's line spacing is added in pixels between
        // lines with multiplier 1, or 0 when unset.
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint(style), innerWidth)
            .setMaxLines(params.maxLines).setLineSpacing((style.lineSpacing ?: 0).toFloat(), 1f).build()
        return layout.height + paddingTop + paddingBottom
    }
}

/** Animates the layout changes of the view's parent that follow. */
fun startTransition(view: View) {
    (view.parent as? ViewGroup)?.let { TransitionManager.beginDelayedTransition(it) }
}
