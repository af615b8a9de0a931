/*
 * Helpers for the onboarding sheet: an observer that dismisses its dialog once a watched
 * ObservableField holds State.ALTERNATE, plus the screen size and status bar height read from
 * ResourceColors.context().
 */
package unnamed

import android.util.Size
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.fragment.app.DialogFragment
import dk.tallazo.tv2regionerne.core_ui_mobile.base.State

/** Closes the onboarding sheet once its view model is done with it (ALTERNATE: saved or closed). */
class MyNewsOnboardingObserver(private val fragment: DialogFragment) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
        if ((sender as ObservableField<*>).get() == State.ALTERNATE) {
            // Posting moves the dismiss out of the property callback. A null view skips it,
            // isAdded skips a fragment already removed, and AllowingStateLoss lets it run after
            // state is saved.
            fragment.view?.post { if (fragment.isAdded) fragment.dismissAllowingStateLoss() }
        }
    }
}

/** The screen's size in pixels. */
object ScreenMetrics {
    @JvmStatic
    fun current(): Size = ResourceColors.context().resources.displayMetrics.let { Size(it.widthPixels, it.heightPixels) }
}

/** The room a full-height sheet leaves at the top: the status bar's height. */
object SheetInsets {
    val topInset: Int
        get() = ResourceColors.context().resources.let { res ->
            res.getIdentifier("status_bar_height", "dimen", "android").takeIf { it != 0 }?.let(res::getDimensionPixelSize) ?: 0
        }
}
