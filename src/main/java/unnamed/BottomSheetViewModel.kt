/*
 * Gives a sheet's view model a stream of header titles, and gives the header view and the consumer
 * that writes each title into it. By default the stream never emits, so the header keeps its text.
 */
package unnamed

import android.content.Context
import android.widget.TextView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer

/** The view model of a sheet: a page's, with the titles for the sheet's optional header. */
abstract class BottomSheetViewModel : BaseViewModel() {
    /**
     * Observable.never neither emits nor completes, so subscribers get no title unless a subclass
     * overrides this.
     */
    open val headerUpdates: Observable<String> = Observable.never()
}

/** The header a sheet can show above its content: the title, at the height it is given. */
class PageHeaderView(context: Context) : TextView(context) {
    fun setPageHeaderHeight(height: () -> Int) {
        // The height function is called once, right here, so later changes to its result are not
        // picked up.
        minHeight = height()
    }
}

/** Puts each header title in the header. */
class ValueConsumer(private val header: PageHeaderView, private val kind: Int) : Consumer<String> {
    override fun accept(title: String) {
        // Each new title replaces the previous header text.
        header.text = title
    }
}
