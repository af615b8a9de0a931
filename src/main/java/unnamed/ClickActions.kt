/*
 * Shared click listeners that act on the fragment hosting the clicked view.
 */
package unnamed

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Closes the screen the clicked view is in. */
object ClickActions {
    @JvmField
    val CLOSE = View.OnClickListener { FragmentManager.findFragment<androidx.fragment.app.Fragment>(it).parentFragmentManager.popBackStack() }
}

/** Dismisses the sheet the clicked view is in. */
object DismissClickActions {
    @JvmField
    val DISMISS = View.OnClickListener { (FragmentManager.findFragment<androidx.fragment.app.Fragment>(it) as? DialogFragment)?.dismiss() }
}
