/*
 * A pill-shaped text button whose fill, outline and text colors follow two inputs: the selected
 * flag and buttonTheme. A PaintDrawable background gets its corner radius from the laid-out height
 * and its tint from updateTint. The unselected state also gets an outline drawn in onDraw. Both
 * the buttonTheme setter and setSelected reapply tint and text colors, so either change is enough
 * to restyle the view.
 */
package dk.tallazo.tv2regionerne.core_ui_mobile.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.PaintDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import dk.tallazo.tv2regionerne.core_ui_mobile.R
import dk.tallazo.tv2regionerne.core_ui_shared.textStyles.TextStyleType
import dk.tallazo.tv2regionerne.core_ui_shared.views.BaseTextView
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme
import androidx.core.graphics.drawable.DrawableCompat
import unnamed.MediaTagModel
import unnamed.TextStyleProvider
import unnamed.colorOf
import unnamed.dimenPx
import unnamed.dp
import unnamed.resColor

class SelectorButton(context: Context, attrs: AttributeSet?) :
        BaseTextView(context, attrs, android.R.attr.textViewStyle) {

    /**
     * Background fill; onLayout rounds it to half the height and updateTint colors it.
     */
    private val backgroundDrawable = PaintDrawable()

    private val strokeWidth: Float = 1f.dp
    /**
     * Half the stroke width, so the outline's centre line sits inside the view and the whole
     * stroke stays within its bounds.
     */
    private val strokeInset: Float = strokeWidth / 2
    private val strokePaint: Paint = Paint().apply {
        strokeWidth = this@SelectorButton.strokeWidth
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    /**
     * Each pair holds two colors, and Theme.colorOf picks one of them for the current theme.
     */
    private val selectedColors: MediaTagModel
    private val unselectedColors: MediaTagModel
    private val selectedTextColors: MediaTagModel
    private val unselectedTextColors: MediaTagModel
    private val strokeColors: MediaTagModel

    /**
     * Setting the theme recolors the outline, the fill and the text. Init assigns it last because
     * the setter reads the color pairs and the background.
     */
    var buttonTheme: Theme = Theme.LIGHT
        set(value) {
            field = value
            strokePaint.color = value.colorOf(strokeColors)
            updateTint()
            applyTheme(value, if (isSelected) selectedTextColors else unselectedTextColors)
        }

    init {
        selectedColors = MediaTagModel(R.color.reserved_primary_on_secondary.resColor, R.color.mediumBlue.resColor)
        unselectedColors = MediaTagModel(R.color.tag_text.resColor, R.color.accentYellow.resColor)
        selectedTextColors = MediaTagModel(R.color.emojiTag_text_light.resColor, R.color.emojiTag_text_dark.resColor)
        val ctaTextStyle = TextStyleProvider.getStyle(TextStyleType.CTA_SECONDARY)
        unselectedTextColors = MediaTagModel(ctaTextStyle.lightColor!!, ctaTextStyle.darkColor!!)

        strokeColors = MediaTagModel(R.color.lightBlueStroke.resColor, R.color.darkBlueStroke.resColor)

        val tmpTheme = Theme.LIGHT
        val paddingLeftPx = R.dimen.selectable_button_padding.dimenPx
        val paddingRightPx = R.dimen.selectable_button_padding.dimenPx
        setPadding(
            paddingLeftPx,
            R.dimen.selector_button_padding_vertical.dimenPx,
            paddingRightPx,
            R.dimen.selectable_button_padding_bottom.dimenPx
        )

        gravity = Gravity.CENTER

        // Must be set before buttonTheme is assigned, since updateTint tints whatever background
        // currently holds.
        background = backgroundDrawable

        setTextStyleType(TextStyleType.CTA_SECONDARY)

        buttonTheme = tmpTheme
    }

    private fun updateTint() {
        val tintColor = buttonTheme.colorOf(if (isSelected) selectedColors else unselectedColors)
        // Above LOLLIPOP the drawable is tinted in place; at LOLLIPOP and below it is wrapped with
        // DrawableCompat and the wrapper becomes the background.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            background.setTint(tintColor)
        } else {
            val wrappedDrawable = DrawableCompat.wrap(background)
            wrappedDrawable.setTint(tintColor)
            background = wrappedDrawable
            background.invalidateSelf()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Only the unselected state is outlined. The rect is inset by strokeInset and the corner
        // radius is half the height, e.g. height 40 gives radius 20 for a full pill.
        if (!isSelected)
            canvas.drawRoundRect(strokeInset, strokeInset, width - strokeInset,
                    height - strokeInset, height / 2f, height / 2f, strokePaint)
    }

    override fun onLayout(changed: Boolean,
                          left: Int,
                          top: Int,
                          right: Int,
                          bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // A radius of half the layout height keeps the fill a pill at any height.
        backgroundDrawable.setCornerRadius((bottom - top) / 2f)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        updateTint()
        applyTheme(buttonTheme, if (isSelected) selectedTextColors else unselectedTextColors)
    }
}
