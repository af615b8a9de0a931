/*
 * Theme helpers for settings rows, icons and text. ThemedColors and ThemedColorStateList pairs are
 * resolved against a Theme: DARK takes the dark value, DEFERRED follows ThemeColors.isDarkTheme,
 * and any other theme takes light. toTextWithIcon builds a spannable line from the text, an
 * optional coloured separator with secondary text, and an optional tinted icon.
 * SettingsOptionCheckedListener passes a switch change first to the row's icon tint and then to
 * its toggle listener.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.core.graphics.ColorUtils
import androidx.core.widget.ImageViewCompat
import dk.tallazo.tv2regionerne.feature_settings.ui.SettingsOptionView
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme

/** A settings row's switch: the icon follows it and the row's listener hears it. */
class SettingsOptionCheckedListener(private val view: SettingsOptionView) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // The tint changes first, so the icon already matches when the row's listener runs.
        view.updateIconTint(isChecked)
        view.onToggleChangeListener(isChecked)
    }
}

/** A colour state list for the light and for the dark theme. */
class ThemedColorStateList(val light: ColorStateList, val dark: ColorStateList)

/** The colour with its alpha set (0..255). */
fun Int.withAlpha(alpha: Int): Int = ColorUtils.setAlphaComponent(this, alpha)

/** The accent colour pair. */
val ThemeColors.accent: ThemedColors get() = ThemedColors(ACCENT_COLOR.alpha, ACCENT_COLOR.baseline)

/** The colour of [colors] for [theme]; a deferred theme follows the screen theme. */
fun ThemeColors.resolve(theme: Theme, colors: ThemedColors): Int =
    if (theme == Theme.DARK || (theme == Theme.DEFERRED && isDarkTheme())) colors.dark else colors.light

/**
 * Same rule as resolve, applied to colour state lists.
 */
fun ThemeColors.resolveList(theme: Theme, colors: ThemedColorStateList): ColorStateList =
    if (theme == Theme.DARK || (theme == Theme.DEFERRED && isDarkTheme())) colors.dark else colors.light

/** The background colour of a theme. */
fun ThemeColors.background(theme: Theme): Int = resolve(theme, ThemedColors(DEFAULT_BACKGROUND, DEFAULT_COLOR))

/**
 * Binding adapters that tint an ImageView by theme.
 */
object ThemeBindingAdapter {
    /** The icon tinted the colour of [color] (or the theme's) on [theme]. */
    @JvmStatic
    fun bindImageTheme(view: ImageView, theme: Theme?, color: MediaTagModel?) {
        // A null theme leaves the filter unchanged. setColorFilter with a colour tints using
        // SRC_ATOP mode.
        theme?.let { view.setColorFilter(if (color != null) ThemeColors.colorFor(it, color) else ThemeColors.themeColor(it)) }
    }

    @JvmStatic
    fun applyTint(view: ImageView, theme: Theme, colors: ThemedColors) {
        // Sets a one-colour tint list. For example, DEFERRED on a dark screen uses colors.dark.
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(ThemeColors.resolve(theme, colors)))
    }
}

/** The line and icon colours of [ThemedText] by theme. */
fun ThemeColors.lightLineColor(): Int = defaultLight()

/**
 * Line colours come from the default text pair: black on light, white on dark.
 */
fun ThemeColors.darkLineColor(): Int = defaultDark()

val ThemeColors.lightIconColor: Int get() = defaultTintPrimary

/**
 * Icon colours come from the tint constants: black on light, white on dark.
 */
val ThemeColors.darkIconColor: Int get() = defaultTintSecondary

/**
 * The text, then the secondary text after a line in [lineColor], then [drawableEnd] tinted
 * [iconColor].
 */
fun String.toTextWithIcon(secondaryText: String?, drawableEnd: Drawable?, lineColor: Int, iconColor: Int): CharSequence =
    SpannableStringBuilder(this).apply {
        secondaryText?.let {
            // The span covers only " |", so the secondary text keeps the default colour. For
            // example, "News" plus "Local" colours indexes 4 to 7.
            val start = length
            append(" | ")
            setSpan(ForegroundColorSpan(lineColor), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(it)
        }
        // mutate gives this drawable its own state, so the tint does not reach other users of the
        // same resource.
        drawableEnd?.mutate()?.let { icon ->
            icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
            // Bounds are set before the span is made, because ImageSpan draws at the drawable's
            // bounds.
            icon.setTint(iconColor)
            val start = length
            append("  ")
            // Two spaces are appended and the icon replaces only the second, leaving one space as
            // a gap. For example, at length 11 the icon covers 12 to 13.
            setSpan(ImageSpan(icon, ImageSpan.ALIGN_BASELINE), start + 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
