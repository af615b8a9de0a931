/*
 * A frame that shows one tag by inflating a binding layout matching the tag's style and binding
 * the TagViewModel to it. When the style is unchanged, the viewModel setter reuses the current
 * binding and only rebinds the variable. A style change or a missing binding clears the children
 * and inflates anew. Setting null clears every child.
 */
package dk.tallazo.tv2regionerne.core_ui_mobile.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import dk.tallazo.tv2regionerne.core_ui_mobile.BR
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Tag
import kotlin.math.roundToInt
import unnamed.TagBackgroundBinding
import unnamed.TagLineBinding
import unnamed.TagSquareBinding
import unnamed.TagTextBinding
import unnamed.TagViewModel
import androidx.core.view.children
import unnamed.dp
import unnamed.layoutInflater

class TagView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var viewModel: TagViewModel? = null
        set(value) {
            // reset view
            if (value == null) {
                removeAllTagViews()
                field = value
                return
            }
            // An equal model is skipped entirely, so no rebind happens.
            if (field == value) return

            var updatedBinding: ViewDataBinding? = binding
            // Compares the old model's style with the new one before field is updated. For
            // example, TEXT followed by TEXT keeps the binding, while TEXT followed by LINE
            // reinflates.
            if (viewModel?.tag?.style != value.tag.style || updatedBinding == null) {
                removeAllTagViews()
                updatedBinding = when (value.tag.style) {
                    Tag.Style.TEXT -> TagTextBinding.inflate(context.layoutInflater, this, true)
                    Tag.Style.BACKGROUND -> TagBackgroundBinding.inflate(context.layoutInflater, this, true).apply {
                        val paddingTopPx = if ("syd" == "fyn") 3.5f.dp else 2f.dp
                        val paddingBottomPx = if ("syd" == "ostjylland") 2.5f.dp else 3f.dp

                        // Only the title's top and bottom padding are replaced, rounded to whole
                        // pixels; its left and right padding stay as inflated.
                        title.setPadding(
                                title.paddingLeft,
                                paddingTopPx.roundToInt(),
                                title.paddingRight,
                                paddingBottomPx.roundToInt()
                        )
                    }
                    Tag.Style.LINE -> TagLineBinding.inflate(context.layoutInflater, this, true)
                    Tag.Style.SQUARE -> TagSquareBinding.inflate(context.layoutInflater, this, true)
                }
            }

            binding = updatedBinding
            binding?.setVariable(BR.viewModel, value)

            field = value
        }

    private fun removeAllTagViews() {
        // Copies the children to a list first, so the loop does not walk a collection that
        // removeView is changing.
        children.toList().forEach { view -> removeView(view) }
    }

    /**
     * Holds the binding from the last inflation; the setter reuses it while the tag style stays
     * the same.
     */
    var binding: ViewDataBinding? = null
}
