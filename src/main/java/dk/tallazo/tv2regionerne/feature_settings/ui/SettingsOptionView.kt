/*
 * Draws one settings row with a title, a subtitle, an optional icon and at most one action widget
 * (switch, button or arrow), chosen once from XML attributes at construction. All colours follow
 * optionTheme: setting it repaints the background, the text, the icon tint, the switch tints and
 * the button text. setActive switches the button text between an accent-coloured active label and
 * the themed edit text. setInitialToggleValue sets the switch without notifying switchListener,
 * and isActive is kept so that later theme changes tint the icon correctly.
 */
package dk.tallazo.tv2regionerne.feature_settings.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ImageViewCompat
import dk.tallazo.tv2regionerne.core_ui_shared.views.BaseTextView
import dk.tallazo.tv2regionerne.feature_settings.R
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme
import unnamed.ItemSettingsOptionBinding
import unnamed.ResourceColors
import unnamed.SettingsOptionCheckedListener
import unnamed.ThemeBindingAdapter
import unnamed.ThemeColors
import unnamed.ThemedColorStateList
import unnamed.ThemedColors
import unnamed.Logs
import unnamed.accent
import unnamed.background
import unnamed.hide
import unnamed.resolve
import unnamed.resolveList
import unnamed.showView
import unnamed.ThemedText
import unnamed.withAlpha

class SettingsOptionView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * FrameLayout.
     */
    private val binding =
        ItemSettingsOptionBinding.inflate(LayoutInflater.from(context), this, true)

    private val actionArrow: ImageView get() = binding.actionArrow
    private val actionButton: BaseTextView get() = binding.actionButton
    private val actionSwitch: SwitchCompat get() = binding.actionSwitch
    private val icon: ImageView get() = binding.icon
    private val subtitle: BaseTextView get() = binding.subtitle
    private val title: BaseTextView get() = binding.title

    /**
     * Remembered so the optionTheme setter can re-tint the icon for the current active state.
     */
    private var isActive = false

    private val uncheckedColors = ThemedColors(
        ResourceColors.color(R.color.alternative_toggle_switch_checked_color),
        ResourceColors.color(R.color.alternative_toggle_switch_unchecked_color).withAlpha(120)
    )
    private val checkedColors = ThemeColors.accent
    /**
     * Built once; textFor(theme) later produces the button's edit text, coloured with the accent
     * colours.
     */
    private val subtitleFormatter = ThemedText.create(
        ResourceColors.getString(R.string.my_news_options_edit_title),
        null,
        ResourceColors.getDrawable(2131231236),
        checkedColors
    )

    /**
     * A ColorStateList uses the first state set that matches, so every colour array below must
     * list the checked colour first and the unchecked colour second.
     */
    private val trackStates = arrayOf(
        intArrayOf(android.R.attr.state_checked),
        intArrayOf(-android.R.attr.state_checked)
    )
    /**
     * Lazy, so it is only built the first time a visible switch is tinted; the dark unchecked
     * colour is forced to alpha 255, which makes it opaque.
     */
    private val switchThumbTintList by lazy {
        ThemedColorStateList(
            ColorStateList(
                trackStates,
                intArrayOf(checkedColors.light, uncheckedColors.light)
            ),
            ColorStateList(
                trackStates,
                intArrayOf(checkedColors.dark, uncheckedColors.dark.withAlpha(255))
            )
        )
    }
    /**
     * Every track colour uses alpha 120 out of 255, about 47 percent opacity.
     */
    private val switchTrackTintList by lazy {
        ThemedColorStateList(
            ColorStateList(
                trackStates,
                intArrayOf(checkedColors.light.withAlpha(120), uncheckedColors.light.withAlpha(120))
            ),
            ColorStateList(
                trackStates,
                intArrayOf(checkedColors.dark.withAlpha(120), uncheckedColors.dark.withAlpha(120))
            )
        )
    }

    /**
     * Defaults to a no-op, so callers can leave it unset.
     */
    var onToggleChangeListener: (Boolean) -> Unit = { _ -> }
    private val switchListener = SettingsOptionCheckedListener(this)

    /**
     * The soo_action integer is used as an index into these values: 0 SWITCHER, 1 BUTTON, 2 ARROW,
     * 3 NONE.
     */
    enum class Mode { SWITCHER, BUTTON, ARROW, NONE }

    init {
        // recycle runs in finally, so the typed array is returned even when setup throws.
        val attributeSet = context.obtainStyledAttributes(attrs, R.styleable.SettingsOptionView)
        try {

            attributeSet.getString(R.styleable.SettingsOptionView_soo_title)?.let { title.text = it }
            attributeSet.getString(R.styleable.SettingsOptionView_soo_subtitle)?.let {
                subtitle.text = it
            }
            // Without an icon, the icon is hidden and the title's start margin is set to zero; the
            // params are reassigned so the change takes effect.
            attributeSet.getDrawable(R.styleable.SettingsOptionView_soo_icon)?.apply {
                icon.setImageDrawable(this)
            } ?: run {
                icon.hide()
                (title.layoutParams as ConstraintLayout.LayoutParams).apply {
                    marginStart = 0
                    title.layoutParams = this
                }
            }

            // A missing attribute gives -1 and maps to NONE; an index of 4 or more throws, which
            // the catch below reports, and the rest of the setup is skipped.
            when (attributeSet.getInt(R.styleable.SettingsOptionView_soo_action, -1).let { id ->
                if (id >= 0) enumValues<Mode>()[id] else Mode.NONE
            }) {
                Mode.SWITCHER -> {
                    actionSwitch.showView()
                    actionButton.hide()
                    actionArrow.hide()

                    // Because the listener is attached in a posted runnable, any change to
                    // isChecked made before that runnable runs does not reach switchListener.
                    post { actionSwitch.setOnCheckedChangeListener(switchListener) }
                }
                Mode.BUTTON -> {
                    actionSwitch.hide()
                    actionButton.showView()
                    actionArrow.hide()

                    // One ellipsized line keeps the subtitle from growing taller when an action
                    // widget is shown.
                    subtitle.maxLines = 1
                    subtitle.ellipsize = TextUtils.TruncateAt.END
                }
                Mode.ARROW -> {
                    actionSwitch.hide()
                    actionButton.hide()
                    actionArrow.showView()

                    subtitle.maxLines = 1
                    subtitle.ellipsize = TextUtils.TruncateAt.END
                }
                // The arrow keeps whatever visibility the layout gives it.
                Mode.NONE -> {
                    actionSwitch.hide()
                    actionButton.hide()
                }
            }
        } catch (ex: Throwable) {
            Logs.report(ex)
        } finally {
            attributeSet.recycle()
        }
    }

    /**
     * Picks the checked or unchecked colour pair, resolves it for the current optionTheme and
     * applies it as a single-colour tint.
     */
    fun updateIconTint(isChecked: Boolean) {
        ImageViewCompat.setImageTintList(
            icon,
            ColorStateList.valueOf(
                ThemeColors.resolve(
                    optionTheme,
                    if (isChecked) {
                        checkedColors
                    } else uncheckedColors
                )
            )
        )
    }

    var optionTheme: Theme = Theme.DEFERRED
        set(value) {
            field = value

            background = ColorDrawable(ThemeColors.background(value))
            BaseTextView.ColorBindingAdapter.bindThemeColor(title, value, null)
            BaseTextView.ColorBindingAdapter.bindThemeColor(subtitle, value, null)

            updateIconTint(isActive)

            // Only a visible switch, which means SWITCHER mode, receives the theme-resolved track
            // and thumb tints.
            if (actionSwitch.visibility == View.VISIBLE) {
                actionSwitch.trackTintList = ThemeColors.resolveList(value, switchTrackTintList)
                actionSwitch.thumbTintList = ThemeColors.resolveList(value, switchThumbTintList)
            }

            actionButton.setText(
                subtitleFormatter.textFor(value),
                TextView.BufferType.SPANNABLE
            )
            // The arrow always uses the unchecked colours.
            ThemeBindingAdapter.applyTint(actionArrow, value, uncheckedColors)
        }

    /**
     * Active shows the connections_active string with an accent span covering the whole text; for
     * a 6-character label, start is 0 and the span covers 0 to 6. Inactive shows the edit text
     * again.
     */
    fun setActive(active: Boolean) {
        isActive = active

        updateIconTint(isActive)

        val activeTextColor = ThemeColors.resolve(optionTheme, checkedColors)
        if (isActive) {
            actionButton.setText(
                SpannableStringBuilder().apply {
                    val textActionColorSpan = ForegroundColorSpan(activeTextColor)
                    val start = length
                    append(ResourceColors.getString(R.string.connections_active))
                    setSpan(textActionColorSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                },
                TextView.BufferType.SPANNABLE
            )
        } else {
            actionButton.setText(
                subtitleFormatter.textFor(optionTheme),
                TextView.BufferType.SPANNABLE
            )
        }
    }

    /**
     * The listener is detached while isChecked is set, so switchListener is not called; the icon
     * tint is therefore updated here directly before the listener is reattached.
     */
    fun setInitialToggleValue(value: Boolean) {
        actionSwitch.setOnCheckedChangeListener(null)
        actionSwitch.isChecked = value
        updateIconTint(value)
        actionSwitch.setOnCheckedChangeListener(switchListener)
    }

    fun setOnActionButtonClickListener(listener: View.OnClickListener) {
        actionButton.setOnClickListener(listener)
    }
}
