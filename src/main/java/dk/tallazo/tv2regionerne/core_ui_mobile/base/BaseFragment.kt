package dk.tallazo.tv2regionerne.core_ui_mobile.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * A page of a tab. Pages are stacked in the tab's fragment manager; back goes to the tab's root
 * page, and the root page handles it itself in [onRootBackPressed].
 */
abstract class BaseFragment<VM> : Fragment() {

    open fun onRootBackPressed(): Boolean = false

    fun handleBack(): Boolean {
        val manager = parentFragmentManager
        if (manager.backStackEntryCount == 0) return onRootBackPressed()
        manager.popBackStack(manager.getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        return true
    }
}
