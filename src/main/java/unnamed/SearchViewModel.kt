/*
 * Search screen model built on ItemModel: a search request navigates to the results destination
 * with the query and the bar's view, and dismissing navigates back.
 */
package unnamed

import android.view.View
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The search screen: its bar opens the results of a query, and [bindingUpdates] gives the recent
 * queries, read again on each [refresh].
 */
class SearchViewModel(searchComponent: SearchComponent) : ItemModel(searchComponent) {

    /**
     * A BehaviorSubject, so a subscriber that arrives later still gets the last list at once.
     * Nothing is emitted before the first refresh.
     */
    private val recentQueries = BehaviorSubject.create<List<String>>()

    val bindingUpdates: Observable<List<String>> = recentQueries

    fun refresh() {
        recentQueries.onNext(searchComponent.previousQueries())
    }

    override fun onSearchRequested(query: String, searchBar: View) {
        Navigator.navigate(SearchResultsDestination(query, searchBar))
    }

    override fun dismiss() {
        Navigator.navigateBack()
    }
}
