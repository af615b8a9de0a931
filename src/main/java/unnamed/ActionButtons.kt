/*
 * Helpers that the action-button layouts call. They inflate the secondary button into a
 * FrameLayout holder, set padding while keeping the existing vertical padding when none is given
 * (applyPadding(v, 16, null) changes only start and end), give the buttonType codes, pick the
 * rounded style and set visibility.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

/** Layouts of the action buttons. */
object LayoutInflaters {
    /** The secondary_action_button layout in a holder, from which the button takes its views. */
    @JvmStatic
    fun inflateSecondaryActionButton(context: Context): FrameLayout =
        FrameLayout(context).also { LayoutInflater.from(context).inflate(R.layout.secondary_action_button, it, true) }

    /** Binding adapter: the horizontal padding, and the vertical one where given (auto_scroll_tabs tab rows). */
    @JvmStatic
    fun applyPadding(view: View, horizontal: Int, vertical: Int?) =
        view.setPaddingRelative(horizontal, vertical ?: view.paddingTop, horizontal, vertical ?: view.paddingBottom)
}

/** The codes of the buttonType attribute's values: 1 accent, 2 normal. */
object ButtonTypeTable {
    /**
     * intArrayOf builds a new array on each call, so a caller can change it without affecting
     * other callers.
     */
    @JvmStatic
    fun codes() = intArrayOf(1, 2)
}

/** Phones draw the action buttons rounded; TVs square. */
fun useRoundedStyle(): Boolean = !BuildInfo.isTv()

/**
 * false gives GONE, so the view also gives up its layout space.
 */
fun View.bindVisibility(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
