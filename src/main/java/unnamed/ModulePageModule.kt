/*
 * Registers one ModulePageComponent for the whole app, built on the Retrofit service and also
 * resolvable as IModulePageComponent. It also registers one ModulePageViewModel per page, given
 * the url that the fragment passes through parametersOf.
 */
package unnamed

import dk.tallazo.tv2regionerne.feature_module_page.domain.contracts.IModulePageComponent
import dk.tallazo.tv2regionerne.feature_module_page_ui_mobile.ui.ModulePageViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit

/** The module page: its component over Retrofit, and a view model per page url. */
val modulePageModule = module {
    single { ModulePageComponent(get<Retrofit>().create(ModulePageApi::class.java)) } bind IModulePageComponent::class
    viewModel { (url: String) -> ModulePageViewModel(url, get()) }
}
