/*
 * Retrofit API whose fetchModulePage issues a GET to the caller's URL, emitting one parsed
 * ModulePageEntity.
 */
package unnamed

import dk.tallazo.tv2regionerne.feature_module_page.data.dtos.ModulePageEntity
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Url

internal interface ModulePageApi {

    @GET
    fun fetchModulePage(
        @Url path: String
    ): Single<ModulePageEntity>
}
