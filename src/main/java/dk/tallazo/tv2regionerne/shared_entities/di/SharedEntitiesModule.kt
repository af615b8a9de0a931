/*
 * Registers six Moshi JsonAdapter.Factory instances in a Koin module, each as a single bound under
 * its own string qualifier. All six share one type, so the qualifier alone tells them apart, and a
 * consumer must ask for named(...) with the matching constant.
 */
package dk.tallazo.tv2regionerne.shared_entities.di

import dk.tallazo.tv2regionerne.shared_entities.data.adapters.actionAdapterFactory
import dk.tallazo.tv2regionerne.shared_entities.data.adapters.durationAdapterFactory
import dk.tallazo.tv2regionerne.shared_entities.data.adapters.mediaAdapterFactory
import dk.tallazo.tv2regionerne.shared_entities.data.adapters.moduleBodyAdapterFactory
import dk.tallazo.tv2regionerne.shared_entities.data.adapters.moduleHeaderAdapterFactory
import dk.tallazo.tv2regionerne.shared_entities.data.adapters.progressAdapterFactory
import com.squareup.moshi.JsonAdapter
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.core.qualifier.named

/**
 * These strings are the lookup keys for the bindings below, so renaming one value changes what
 * every consumer has to request.
 */
const val QUALIFIER_MODULE_HEADER_ADAPTER = "MODULE_HEADER_ADAPTER"
const val QUALIFIER_DURATION_ADAPTER = "DURATION_ADAPTER"
const val QUALIFIER_PROGRESS_ADAPTER = "PROGRESS_ADAPTER"
const val QUALIFIER_MEDIA_ADAPTER = "MEDIA_ADAPTER"
const val QUALIFIER_ACTION_ADAPTER = "ACTION_ADAPTER"
const val QUALIFIER_MODULE_BODY_ADAPTER = "MODULE_BODY_ADAPTER"

/**
 * Each lambda returns an existing top-level factory value, and single keeps that one instance for
 * every lookup under its qualifier.
 */
val sharedEntitiesModule: Module = module {
    single<JsonAdapter.Factory>(named(QUALIFIER_DURATION_ADAPTER)) { durationAdapterFactory }
    single<JsonAdapter.Factory>(named(QUALIFIER_PROGRESS_ADAPTER)) { progressAdapterFactory }
    single<JsonAdapter.Factory>(named(QUALIFIER_MEDIA_ADAPTER)) { mediaAdapterFactory }
    single<JsonAdapter.Factory>(named(QUALIFIER_ACTION_ADAPTER)) { actionAdapterFactory }
    single<JsonAdapter.Factory>(named(QUALIFIER_MODULE_BODY_ADAPTER)) { moduleBodyAdapterFactory }
    single<JsonAdapter.Factory>(named(QUALIFIER_MODULE_HEADER_ADAPTER)) { moduleHeaderAdapterFactory }

}
