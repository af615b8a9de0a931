/*
 * Koin definitions: one shared SearchComponent and one shared SeriesListComponent, each built on a
 * service created from the container's Retrofit, and new view models for each owner. The final
 * get() for SearchComponent resolves its Moshi.
 */
package unnamed

import dk.tallazo.tv2regionerne.feature_search_shared.data.storage.SearchStorage
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/** Search and the series list. */
val searchTvModule = module {
    single {
        SearchComponent(
            get<Retrofit>().create(SearchComponent.SearchService::class.java),
            SearchStorage(androidContext(), get()),
            androidContext(),
            get(),
        )
    }
    viewModel { SearchViewModel(get()) }
    viewModel { ItemModel(get()) }

    single { SeriesListComponent(get<Retrofit>().create(SeriesListComponent.SeriesListService::class.java)) }
    viewModel { SeriesListViewModel(get()) }
}
