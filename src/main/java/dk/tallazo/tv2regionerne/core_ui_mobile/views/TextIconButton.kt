/*
 * A horizontal row holding an icon and a title, both filled from XML attributes at construction
 * and recolored together by setButtonTheme. measureHeight predicts the button's height from a text
 * and an icon without creating the view. It uses the same padding resource that init applies.
 */
package dk.tallazo.tv2regionerne.core_ui_mobile.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import dk.tallazo.tv2regionerne.core_ui_mobile.R
import dk.tallazo.tv2regionerne.core_ui_shared.textStyles.TextStyleType
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme
import unnamed.Logs
import unnamed.TextIconButtonBinding
import unnamed.TextLayouts
import unnamed.contentColor
import unnamed.dimenPx
import unnamed.layoutInflater
import unnamed.setTint

class TextIconButton @JvmOverloads constructor(context: Context,
                                               attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private val binding: TextIconButtonBinding = TextIconButtonBinding.inflate(
        context.layoutInflater, this
    )

    companion object {

        // Height is the taller of text and icon plus padding above and below. For example, text
        // 20, icon 24 and padding 8 give 24 + 16 = 40.
        fun measureHeight(text:String, icon: Drawable):Int {
            val textHeight = TextLayouts.measureHeight(
                text, TextStyleType.CTA_SECONDARY, Int.MAX_VALUE, 0, 0, 0, 0
            )
            // Drawables with no intrinsic size report -1 here, which leaves the text height as the
            // maximum.
            val drawableHeight: Int = icon.intrinsicHeight

            val maxHeight: Int = Math.max(textHeight, drawableHeight)
            val buttonPadding: Int = R.dimen.text_icon_button_padding.dimenPx
            return (buttonPadding * 2) + maxHeight
        }
    }
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        val padding = R.dimen.text_icon_button_padding.dimenPx
        setPadding(padding, padding, padding, padding)

        // Attributes missing from the XML fall back to null text, a null icon and alpha 1.0.
        val typedArray:TypedArray = context.obtainStyledAttributes(attrs, R.styleable.TextIconButton)
        try {
            val text:String? = typedArray.getString(R.styleable.TextIconButton_text)
            val textAlpha:Float = typedArray.getFloat(R.styleable.TextIconButton_text_alpha, 1.0f)
            val icon:Drawable? = typedArray.getDrawable(R.styleable.TextIconButton_icon)
            val iconAlpha:Float = typedArray.getFloat(R.styleable.TextIconButton_icon_alpha, 1.0f)

            binding.title.text = text
            binding.title.alpha = textAlpha
            binding.icon.setImageDrawable(icon)
            binding.icon.alpha = iconAlpha

        } catch (exception: Exception) {
            Logs.error(exception)
        } finally {
            // Recycled in finally, so the array is released on success and on failure alike.
            typedArray.recycle()
        }
    }

    fun setButtonTheme(theme: Theme) {
        // A single theme color is applied to both the icon and the title.
        val color: Int = theme.contentColor()
        binding.icon.setTint(color)
        binding.title.setTextColor(color)
    }
}
