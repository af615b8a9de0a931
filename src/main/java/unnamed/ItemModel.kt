/*
 * Runs searches through SearchComponent and puts the outcome into observable fields that the
 * search layouts bind to. setQuery moves the page state from LOADING to either CONTENT or an error
 * with a retry. onResultClicked turns a clicked result into a dispatched action.
 */
package unnamed

import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import dk.tallazo.tv2regionerne.core_ui_mobile.base.State
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The search bar's model (search layout) and the results of a query (search_content layout).
 * A query searched from the results screen is searched in place.
 */
open class ItemModel(protected val searchComponent: SearchComponent) : BaseViewModel(), ItemViewModel {

    val results = ObservableArrayList<SearchResult>()
    val resultsTitle = ObservableField<String>()

    /** The results screen is dismissed: it goes back and the search screen clears its query. */
    val dismissEvent: PublishSubject<Unit> = PublishSubject.create()

    /**
     * searchBar is not read here; subclasses can override the method to use it.
     */
    open fun onSearchRequested(query: String, searchBar: View) {
        setQuery(query)
    }

    open fun dismiss() {
        dismissEvent.onNext(Unit)
    }

    /** The query last searched. */
    var lastQuery: String? = null
        private set

    /**
     * Each call records the query, starts a new subscription and adds it to the view model's
     * disposables.
     */
    fun setQuery(query: String) {
        lastQuery = query
        setState(State.LOADING)
        addDisposable(searchComponent.search(query).map { it.results }.subscribe({ found ->
            results.clear()
            results.addAll(found)
            // An empty result picks the no-results string and any other result the results string;
            // both are formatted with the query.
            resultsTitle.set(ResourceColors.context().getString(
                if (found.isEmpty()) R.string.search_no_results else R.string.search_results, query))
            setState(State.CONTENT)
        }, { error ->
            Logs.error(error)
            // The retry runs the same query again; the previous results stay in the list until a
            // search succeeds.
            showError(ErrorInfo.Builder(error).apply { retry { setQuery(query) } }.build())
        }))
    }

    fun onResultClicked(result: SearchResult) {
        val action = when (result) {
            is SearchResult.Episode -> result.action
            is SearchResult.Series -> result.action
            is SearchResult.NewsBroadcast -> result.action
        }
        // A result without an action dispatches nothing.
        action?.let { ActionDispatcher.dispatch(ActionRequest(it)) }
    }
}
