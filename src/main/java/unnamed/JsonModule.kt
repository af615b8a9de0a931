/*
 * Koin module that registers four JSON adapter factories, each as a named singleton, and one
 * unqualified Moshi singleton. JsonModuleDefinition builds the Moshi and reads the factories back
 * by the names used here. A renamed qualifier must therefore change in both places.
 */
package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import dk.tallazo.tv2regionerne.feature_module_page.data.dtos.ModulePageBannerEntity
import dk.tallazo.tv2regionerne.feature_module_page.data.dtos.ModulePageHeaderEntity
import dk.tallazo.tv2regionerne.feature_search_shared.data.dtos.SearchResultDto
import dk.tallazo.tv2regionerne.shared_entities.data.adapters.polymorphicFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The feature modules' JSON adapter factories, under the qualifiers JsonModuleDefinition reads,
 * and the app's Moshi that it builds from them.
 */
val jsonModule: Module = module {
    single<JsonAdapter.Factory>(named("MODULE_PAGE_HEADER_ADAPTER")) {
        // The header factory passes null as the second argument, where the banner and search
        // factories pass their Empty values.
        polymorphicFactory(ModulePageHeaderEntity::class.java, null)
    }
    single<JsonAdapter.Factory>(named("MODULE_PAGE_BANNER_ADAPTER")) {
        polymorphicFactory(ModulePageBannerEntity::class.java, ModulePageBannerEntity.Empty)
    }
    single<JsonAdapter.Factory>(named("QUALIFIER_SEARCH_RESULT_ADAPTER")) {
        polymorphicFactory(SearchResultDto::class.java, SearchResultDto.EmptySearchResult)
    }
    single<JsonAdapter.Factory>(named("ARTICLE_CONTENT_ADAPTER")) {
        // The factory comes from ArticleContentAdapterFactoryGetter with the same scope and
        // parameters; the cast fails on first resolution if it returns any other type.
        ArticleContentAdapterFactoryGetter.INSTANCE.invoke(this, it) as JsonAdapter.Factory
    }
    single<Moshi> { JsonModuleDefinition.INSTANCE.invoke(this, it) as Moshi }
}
