/*
 * Ties a tab page's subscriptions and theme listening to the life of its view, and routes back
 * presses by the depth of the tab's stack. The theme callback forwards to onThemeChanged. It is
 * unregistered, and the subscriptions are cleared, in onDestroyView, so a page whose view is
 * rebuilt starts the new view with none.
 */
package dk.tallazo.tv2regionerne.core_ui_mobile.base

import android.view.View
import androidx.databinding.Observable
import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.disposables.CompositeDisposable
import unnamed.Navigator
import unnamed.ThemeHolder

/**
 * A page of a tab. Pages are stacked in the tab's fragment manager; back goes to the tab's root
 * page, and the root page handles it itself in [onRootBackPressed].
 */
abstract class BaseFragment<VM> : Fragment() {

    /** Subscriptions that end with the page's view. */
    val compositeDisposable = CompositeDisposable()

    /** Calls [onThemeChanged] when the screen theme changes. */
    val themeChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) = onThemeChanged()
    }

    /** The page's view model, for pages that have one. */
    open fun getViewModel(): VM? = null

    /** The page's content view, for pages that build one. */
    open fun createContentView(): View? = null

    /** Re-themes the page after a change of the screen theme. */
    open fun onThemeChanged() {}

    override fun onDestroyView() {
        // Unregistered before super, so no theme change reaches onThemeChanged after the view is
        // gone.
        ThemeHolder.readOnlyScreenTheme.removeOnPropertyChangedCallback(themeChangedCallback)
        compositeDisposable.clear()
        super.onDestroyView()
    }

    /**
     * False by default, so a root page reports back as not handled.
     */
    open fun onRootBackPressed(): Boolean = false

    fun handleBack(): Boolean {
        // The count is of pages pushed over the root, so 0 means the root page is showing.
        if (parentFragmentManager.backStackEntryCount == 0) return onRootBackPressed()
        // The navigator clears the tab's pages and gives the tab back its root page's theme.
        Navigator.current?.reset()
        // True even when no navigator is current, so back counts as handled either way.
        return true
    }
}
