package dk.tallazo.tv2regionerne.core_ui_mobile.views

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.Px
import dk.tallazo.tv2regionerne.core_ui_shared.textStyles.TextStyleType
import unnamed.ExpandAnimation
import unnamed.ExpandEndListener
import unnamed.ExpandProgress
import unnamed.ExpandStartListener
import unnamed.ExpandTextCallback
import unnamed.ExpandUpdateListener
import unnamed.ExpandingTextBinding
import androidx.core.view.doOnPreDraw
import unnamed.TextLayouts
import unnamed.startTransition

/**
 * Programmatically controlled [TextView] that supports truncating the given text and provide an
 * animation to show more.
 */
class ExpandingTextView : FrameLayout {

    /**
     * Input properties for hiding or showing this view.
     *
     * @property text snippet of text to expand on click
     * @property collapsedMaxLines the max amount of lines when the view is collapsed
     * @property expandPromptText prompt text for expanding [text]
     * @property expandPromptColor color for [expandPromptText]
     */
    data class Properties(
        val text: String?,
        val collapsedMaxLines: Int,
        val expandPromptText: String?,
        @ColorInt val expandPromptColor: Int
    )

    @get:JvmName("getProps")
    var props: Properties? = null
        set(value) {
            // Equal properties are ignored, so rebinding the same data does not rerun the hide and
            // pre-draw cycle.
            if (field == value) {
                return
            }

            field = value

            if (value == null) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                binding.props = value
                binding.shortText.maxLines = value.collapsedMaxLines
                collapsedHeight = UNSET
                expanded = true
                with(binding.shortText) {
                    val text = value.text
                    val promptText = value.expandPromptText
                    val promptColor = value.expandPromptColor
                    val oldVisibility = if (visibility == View.INVISIBLE) View.VISIBLE else visibility

                    // The text stays invisible until the pre-draw callback has laid it out with
                    // the expand prompt, which avoids showing untruncated text for a frame; the
                    // callback gets the old visibility to restore.
                    visibility = View.INVISIBLE
                    setText(text)
                    // A null text gets no pre-draw callback, so the view stays invisible.
                    text?.let {
                        doOnPreDraw(
                            action = ExpandTextCallback(
                                view = this,
                                oldVisibility = oldVisibility,
                                text = it,
                                expandPromptText = promptText,
                                expandPromptColor = promptColor
                            )
                        )
                    }
                }
                setOnClickListener(clickListener)
            }
        }

    private val binding by lazy {
        ExpandingTextBinding.inflate(LayoutInflater.from(context), this, true)
    }

    @Px
    private var collapsedHeight: Int = 0

    @Px
    private var expandedHeight: Int = 0

    /**
     * Starts true, so the first tap animates toward the expanded height.
     */
    private var expanded: Boolean = true
    private var animatorSet: ExpandAnimation? = null

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    )

    private val clickListener = View.OnClickListener {
        with(context) {
            val props = props

            if (props != null) {
                // The sizes are measured on the first tap after binding and then cached. UNSET is zero, so
                // a view whose collapsed height really is zero measures again on each tap.
                if (collapsedHeight == UNSET) {
                    collapsedHeight = height
                    expandedHeight = TextLayouts.measureHeight(
                        text = props.text,
                        style = TextStyleType.CAPTION_3,
                        width = width,
                        paddingTop = paddingTop,
                        paddingBottom = paddingBottom,
                        paddingLeft = paddingLeft,
                        paddingRight = paddingRight
                    )
                }

                val isExpanded = expanded
                // The target is chosen from the state before the tap; expanded flips only after
                // the animation is built.
                val targetHeight = if (isExpanded) expandedHeight else collapsedHeight

                // Don't overlap, stop and start anew
                animatorSet?.onEnd = null
                // The end listener is detached before cancelling, so the stale animation's end
                // handling cannot run over the new one.
                animatorSet?.cancel()

                val builder = ExpandAnimation.builder(this@ExpandingTextView)
                // Each animation starts from the current height, so a tap during an animation
                // reverses smoothly from where it is.
                val heights = floatArrayOf(height.toFloat(), targetHeight.toFloat())
                val heightProgress = ExpandProgress(builder)
                // Animates the height of every target view between the current and the target height
                for (view in builder.views) {
                    val animator = ValueAnimator.ofFloat(*heights)
                    animator.addUpdateListener(ExpandUpdateListener(builder, heightProgress, view))
                    builder.animators.add(animator)
                }
                // A brief 2% bulge that returns to normal scale.
                builder.property("scaleX", 1F, 1.02F, 1F)
                builder.property("scaleY", 1F, 1.02F, 1F)
                val animation = builder.animation
                animation.duration = 250L
                animation.onStart = ExpandStartListener(isExpanded, binding)
                animation.onEnd = ExpandEndListener(isExpanded, binding)
                animatorSet = builder.build()

                startTransition(this@ExpandingTextView)
                expanded = !expanded
            }
        }
    }

    companion object {
        const val UNSET = 0
    }
}
