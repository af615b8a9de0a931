/*
 * Loads the series list for one view model. load sets LOADING, fetches through
 * SeriesListComponent, pushes the list into a replaying subject and sets CONTENT. On failure it
 * logs the error and shows one whose retry calls load again with the same URL.
 */
package unnamed

import dk.tallazo.tv2regionerne.core_ui_mobile.base.State
import dk.tallazo.tv2regionerne.feature_series_list.data.dtos.SkimmedSeriesEntity
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Action
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/** The series list page: the series A-Z of a URL, loaded once. */
internal class SeriesListViewModel(private val seriesListComponent: SeriesListComponent) : BaseViewModel() {

    private val loaded = BehaviorSubject.create<List<SkimmedSeriesEntity>>()

    val series: Observable<List<SkimmedSeriesEntity>> = loaded

    fun load(url: String) {
        // Calls while a load is running, or after it has succeeded, return at once, so a recreated
        // view reuses the list instead of fetching it again.
        if (state.get() == State.CONTENT || state.get() == State.LOADING) return
        setState(State.LOADING)
        addDisposable(seriesListComponent.getSeries(url).subscribe({
            loaded.onNext(it)
            setState(State.CONTENT)
        }, { error ->
            Logs.error(error)
            showError(ErrorInfo.Builder(error).apply { retry { load(url) } }.build())
        }))
    }

    fun open(series: SkimmedSeriesEntity) {
        // Opening a series dispatches a TV-series action built from its series URL, instead of
        // navigating directly.
        ActionDispatcher.dispatch(ActionRequest(Action.TvSeries(url = series.seriesUrl)))
    }
}
