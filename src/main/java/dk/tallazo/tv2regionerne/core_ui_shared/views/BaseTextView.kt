/*
 * A text view whose typeface, size and spacing come from a TextStyle and whose color follows a
 * Theme. A style can come from the XML attribute at inflation, by type through TextStyleProvider,
 * or directly. Each style change reruns applyTheme with the stored theme and custom color, so the
 * color is recomputed for the new style. Two data-binding adapters feed applyTheme: one takes a
 * MediaTagModel directly, the other builds one from a Color's light and dark strings.
 */
package dk.tallazo.tv2regionerne.core_ui_shared.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import dk.tallazo.tv2regionerne.core_ui_shared.textStyles.TextStyleType
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Color
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme
import dk.tallazo.tv2regionerne.core_ui_shared.R
import unnamed.ColorParser
import unnamed.Logs
import unnamed.MediaTagModel
import unnamed.TextStyle
import unnamed.TextStyleProvider
import unnamed.ThemeColors

open class BaseTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = android.R.attr.textViewStyle
) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * requireAll = false lets a layout set textTheme or textColor alone.
         */
        @BindingAdapter(value = ["textTheme", "textColor"], requireAll = false)
        @JvmStatic
        fun bindTextTheme(view: BaseTextView, theme: Theme, color: MediaTagModel?) {
            view.applyTheme(theme, color)
        }
    }

    /**
     * The theme and custom color are kept so that setTextStyle can reapply them later.
     */
    private var theme: Theme = ThemeColors.defaultTheme()
    private var customColor: MediaTagModel? = null
    var internalTextStyle: TextStyle? = null
        private set

    init {
        // Font padding is turned off so that the view's height comes from the style's size and
        // line spacing alone.
        includeFontPadding = false

        context.obtainStyledAttributes(attrs, R.styleable.BaseTextView).run {
            try {
                val defaultType = TextStyleType.UNDEFINED
                // The first styleable attribute is read as an ordinal into TextStyleType, with -1
                // meaning unset. For example, 2 selects HEADER_2. An out-of-range value throws and
                // is reported by the catch below.
                val index = getInt(DEFAULT_INDEX, -1)
                val styleType = if (index < 0) defaultType else TextStyleType.values()[index]
                if (styleType != defaultType) {
                    setTextStyleType(styleType)
                }
            } catch (ex: Exception) {
                Logs.report(ex)
            } finally {
                // Recycling in finally returns the TypedArray even when the lookup throws.
                recycle()
            }
        }
    }

    /**
     * Color precedence: an explicit color first, then the style's dark/light pair when both are
     * set, then the theme default. Example: with no color, a style with both colors and
     * Theme.DEFERRED, the text gets lightColor.
     */
    fun applyTheme(theme: Theme, color: MediaTagModel?) {
        this.theme = theme
        customColor = color

        val finalColor = if (color != null) {
            ThemeColors.colorFor(theme, color)
        } else if (internalTextStyle?.darkColor != null && internalTextStyle?.lightColor != null) {
            when (theme) {
                Theme.DARK -> internalTextStyle?.darkColor

                Theme.LIGHT, Theme.DEFERRED -> internalTextStyle?.lightColor
            }
        } else {
            ThemeColors.themeColor(theme)
        }

        // A null result leaves the current text color unchanged.
        if (finalColor != null) {
            setTextColor(finalColor.toInt())
        }
    }

    fun setTextStyle(textStyle: TextStyle?) {
        // A null style is ignored and the previous style stays in effect.
        textStyle ?: return
        internalTextStyle = textStyle
        typeface = textStyle.typeface
        textStyle.textSize?.let {
            // The single-argument setTextSize takes the value in sp.
            setTextSize(it.toFloat())
        }

        textStyle.lineSpacing?.let {
            // toInt drops any fraction before the value is used as extra spacing in pixels, with
            // multiplier 1.
            setLineSpacing(it.toInt().toFloat(), 1f)
        }

        // The color is reapplied so the new style's own dark/light colors take effect.
        applyTheme(theme, customColor)
    }

    fun setTextStyleType(textStyleType: TextStyleType) =
        setTextStyle(TextStyleProvider.getStyle(textStyleType))

    /**
     * Handles bindings where textColor is a domain Color. Each light or dark string that fails to
     * parse falls back to the theme's default for that side.
     */
    object ColorBindingAdapter {
        @JvmStatic
        @BindingAdapter(value = ["textTheme", "textColor"], requireAll = false)
        fun bindThemeColor(view: BaseTextView, theme: Theme, color: Color?) {
            val textColor = when {
                // With no color, applyTheme falls back to the style's colors or the theme color.
                color == null -> null
                else -> MediaTagModel(
                    ColorParser.toColorInt(color.light) ?: ThemeColors.defaultLight(),
                    ColorParser.toColorInt(color.dark) ?: ThemeColors.defaultDark()
                )
            }
            view.applyTheme(theme, textColor)
        }
    }
}
