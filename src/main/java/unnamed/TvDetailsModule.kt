/*
 * Registers the TV details service and the two page view models in Koin.
 */
package unnamed

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/** The TV details pages: a series or a news broadcast, each its own view model. */
val tvDetailsModule = module {
    // One service for the app, built from the graph's Retrofit.
    single { get<Retrofit>().create(TvDetailsService::class.java) }
    // Both qualifiers build the same view model class and differ only in the page component, so
    // each fragment gets the loader for its own page kind.
    viewModel(named(TvSeriesFragment.QUALIFIER)) { TvDetailsPageViewModel(TvSeriesPageComponent(get()), get()) }
    viewModel(named(NewsBroadcastFragment.QUALIFIER)) { TvDetailsPageViewModel(NewsBroadcastPageComponent(get()), get()) }
}
