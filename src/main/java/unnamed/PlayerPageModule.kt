/*
 * The url arrives as a Koin parameter, and the API is created from the injected Retrofit instance.
 */
package unnamed

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

/** The player page: a media fragment's view model per page url. */
val playerPageModule = module {
    viewModel { (url: String) -> MediaFragmentViewModel(url, get<Retrofit>().create(PlayerPageApi::class.java)) }
}
