/*
 * Declares a contract for a module page component: a visibility flag, an Observable stream per
 * module id, dismissal, and an event stream.
 */
package dk.tallazo.tv2regionerne.feature_module_page.domain.contracts

import io.reactivex.rxjava3.core.Observable
import unnamed.ModuleInfo

interface IModulePageComponent {

    enum class ModuleEvent {
        APP_LINK_MODULE_DISMISSED
    }

    val isVisible: Boolean
    fun observeModule(moduleId: String): Observable<ModuleInfo>
    fun dismiss()
    fun observeEvents(): Observable<ModuleEvent>
}
