/*
 * Fetches the series array from a full URL given on each call and sorts it by title with a Danish
 * Collator. The work runs on the IO scheduler and results arrive on the main thread.
 */
package unnamed

import dk.tallazo.tv2regionerne.feature_series_list.data.dtos.SkimmedSeriesEntity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The A-Z list of series at the series-list action's URL (a JSON array of skimmed series).
 */
class SeriesListComponent internal constructor(private val service: SeriesListService) {

    /** Sorted by title in [collator]'s order, emitted on the main thread. */
    internal fun getSeries(url: String): Single<List<SkimmedSeriesEntity>> = service.getSeries(url)
        .map { list -> list.sortedWith(compareBy(collator) { it.title }) }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    internal companion object {
        /** Danish order: Æ, Ø, Å after Z, and "Aa" as Å. */
        val collator: java.text.Collator = java.text.Collator.getInstance(java.util.Locale("da", "DK"))
    }

    internal interface SeriesListService {
        @GET
        fun getSeries(@Url url: String): Single<List<SkimmedSeriesEntity>>
    }
}
