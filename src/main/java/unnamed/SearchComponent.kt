/*
 * Wraps the search service and the recent-query list. search records a non-blank query, runs the
 * request on the IO scheduler, maps the results to domain objects (dropping any that map to null)
 * and delivers on the main thread. Recent queries are read through SearchStorage, but written here
 * directly to preferences under the key queries.
 */
package unnamed

import android.content.Context
import com.squareup.moshi.Moshi
import dk.tallazo.tv2regionerne.feature_search_shared.data.dtos.SearchResultsDto
import dk.tallazo.tv2regionerne.feature_search_shared.data.storage.SearchStorage
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Search on the content server, and the recent queries: read through [SearchStorage], and each
 * query searched stored in the same preferences and JSON, newest first.
 */
class SearchComponent internal constructor(
    private val service: SearchService,
    private val storage: SearchStorage,
    context: Context,
    moshi: Moshi,
) {
    private val prefs = context.getSharedPreferences("config_prefs_file", Context.MODE_PRIVATE)
    private val adapter = moshi.adapter(SearchStorage.PreviousSearchData::class.java)

    fun previousQueries(): List<String> = storage.readPreviousSearchData().queries

    /** Emits on the main thread; a blank query is searched but not stored. */
    fun search(query: String): Single<SearchResults> {
        // The trimmed query is stored when search is called, before anyone subscribes and whether
        // or not the request succeeds. The service still receives the untrimmed text.
        if (query.isNotBlank()) storeQuery(query.trim())
        return service.search(query)
            .map { dto -> SearchResults(dto.results.mapNotNull { it.toDomain() }) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun storeQuery(query: String) {
        // A repeated query moves to the front instead of appearing twice, and the list keeps at
        // most 10: searching b over [a, b, c] gives [b, a, c].
        val queries = (listOf(query) + previousQueries().filter { it != query }).take(MAX_QUERIES)
        prefs.edit().putString("queries", adapter.toJson(SearchStorage.PreviousSearchData(queries))).apply()
    }

    internal interface SearchService {
        @GET("search")
        fun search(@Query("query") query: String): Single<SearchResultsDto>
    }

    companion object {
        const val MAX_QUERIES = 10
    }
}
