/*
 * A rounded, translucent search field whose colors follow a Theme. It reports confirmed single
 * taps through tapListener and search IME actions through setOnSearchRequested. Four MediaTagModel
 * pairs hold per-theme colors, and setBarTheme picks from them with ThemeColors.colorFor to tint
 * the background, hint, icon and text. The constructor builds the background before applying the
 * default theme, because setBarTheme tints the current background. Taps are only observed in
 * onInterceptTouchEvent, so the inner input still receives its touches.
 */
package dk.tallazo.tv2regionerne.core_ui_mobile.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.PaintDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.GestureDetectorCompat
import dk.tallazo.tv2regionerne.core_ui_shared.textStyles.TextStyleType
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme
import kotlin.math.roundToInt
import unnamed.MediaTagModel
import unnamed.ResourceColors
import unnamed.SearchBarBinding
import unnamed.TextStyleProvider
import unnamed.ThemeColors
import unnamed.applyIconTheme
import unnamed.applyTextTheme
import unnamed.dpToPx
import unnamed.setTint

class SearchBar : FrameLayout {

    /**
     * Property initializers run before the constructor body, so binding is ready when the
     * constructor styles the input.
     */
    private val binding: SearchBarBinding = SearchBarBinding.inflate(LayoutInflater.from(context), this)

    private val barTheme = MediaTagModel(
        Color.rgb(39, 39, 39),
        Color.rgb(216, 216, 216)
    )

    private val iconTint = MediaTagModel(
        ResourceColors.color(2131100393),
        ResourceColors.color(2131100381)
    )

    private val hintTint = MediaTagModel(
        ResourceColors.color(2131100392),
        ResourceColors.color(2131100380)
    )

    private val textTint = MediaTagModel(
        ResourceColors.color(2131100390),
        ResourceColors.color(2131100378)
    )

    var tapListener: View.OnClickListener? = null

    private val gestureDetector = GestureDetectorCompat(
        context,
        object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                tapListener?.onClick(this@SearchBar)

                // The result is ignored, because onInterceptTouchEvent discards the detector's
                // return value.
                return false
            }
        }
    )

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val backgroundDrawable = PaintDrawable().apply {
            setCornerRadius(4F.dpToPx())
            // 38.25 rounds to 38 of 255, about 15% opacity.
            setAlpha(38.25.roundToInt())
        }
        background = backgroundDrawable

        with(binding.inputView) {
            val textStyle = TextStyleProvider.getStyle(TextStyleType.CTA_SECONDARY)
            typeface = textStyle.typeface
            textSize = textStyle.textSize!!
            setLineSpacing(textStyle.lineSpacing!!.toFloat(), 1F)
            includeFontPadding = false
        }

        setBarTheme(ThemeColors.defaultTheme())
    }

    fun getInputView() = binding.inputView

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(ev)
        // Every event goes to the detector, but the intercept decision is left to super, so
        // children keep getting events.
        return super.onInterceptTouchEvent(ev)
    }

    fun setBarTheme(theme: Theme) {
        val barColor = ThemeColors.colorFor(theme, barTheme)
        // Above API 21 the background is tinted directly. Otherwise it is wrapped with
        // DrawableCompat, and the wrapper replaces the background.
        if (Build.VERSION.SDK_INT > 21) {
            background.setTint(barColor)
        } else {
            val drawable = DrawableCompat.wrap(background)
            drawable.setTint(barColor)
            background = drawable
            background.invalidateSelf()
        }

        with(binding.inputView) {
            val tint = ThemeColors.colorFor(theme, hintTint)
            setHintTextColor(tint)
            // The icon gets the hint color first, then applyIconTheme with iconTint, so any tint
            // the later call sets wins.
            binding.icon.setTint(tint)
            applyTextTheme(theme, textTint)
            binding.icon.applyIconTheme(theme, iconTint)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        // Only the input changes state; super is not called, so the FrameLayout's own enabled flag
        // stays as it was.
        binding.inputView.isEnabled = enabled
    }

    fun setOnSearchRequested(block: (String) -> Unit) {
        // Each call replaces the earlier editor listener. Returning false for other actions leaves
        // them to default handling.
        binding.inputView.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                block(view.text.toString())
                true
            } else {
                false
            }
        }
    }

    fun setText(text: String) {
        binding.inputView.setText(text)
    }

    companion object {
        const val UNSET = 0
    }
}
