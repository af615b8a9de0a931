/*
 * Records the status bar's top inset each time insets are dispatched, then passes them to the
 * view's default handling and returns what that leaves.
 */
package unnamed

import android.app.Activity
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Lets the decor view apply the window insets as the platform does, keeping the top inset (status
 * bar) for pages that draw under it.
 */
class DecorInsetsListener(val activity: Activity) : OnApplyWindowInsetsListener {
    var topInset = 0

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // 0 until the first dispatch; each later dispatch overwrites it.
        topInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        return ViewCompat.onApplyWindowInsets(view, insets)
    }
}
