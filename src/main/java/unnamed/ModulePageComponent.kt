/*
 * Fetches module pages over the API, converts them to domain pages and merges every module of
 * every section into one map keyed by module id, which observeModule reads. dismiss marks the
 * app-link module hidden and announces it to current subscribers of the event stream.
 */
package unnamed

import dk.tallazo.tv2regionerne.feature_module_page.domain.contracts.IModulePageComponent
import dk.tallazo.tv2regionerne.feature_module_page.domain.contracts.IModulePageComponent.ModuleEvent
import dk.tallazo.tv2regionerne.feature_module_page.domain.entities.ModulePage
import dk.tallazo.tv2regionerne.shared_entities.domain.modules.Module
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Loads module pages through [ModulePageApi] and keeps their modules for [observeModule]; the
 * app-link module stays hidden once dismissed.
 */
class ModulePageComponent internal constructor(private val api: ModulePageApi) : IModulePageComponent {
    private val modules = BehaviorSubject.createDefault(emptyMap<String, Module>())
    private val events = PublishSubject.create<ModuleEvent>()

    override var isVisible: Boolean = true
        private set

    /**
     * On success, modules are added by id. An id already known, from this page or an earlier one,
     * is replaced by the newest module.
     */
    fun fetchModulePage(url: String): Single<ModulePage> = api.fetchModulePage(url)
        .map { it.toDomain() }
        .doOnSuccess { page ->
            modules.onNext(modules.value!! + page.sectionList.sections.flatMap { it.modules }.associateBy { it.id })
        }

    /**
     * The behavior subject gives a new subscriber the current map at once. The stream waits until
     * the id appears and skips repeats caused by changes to other modules.
     */
    override fun observeModule(moduleId: String): Observable<ModuleInfo> =
        modules.filter { it.containsKey(moduleId) }.map { ModuleInfo(it.getValue(moduleId)) }.distinctUntilChanged()

    override fun dismiss() {
        isVisible = false
        events.onNext(ModuleEvent.APP_LINK_MODULE_DISMISSED)
    }

    override fun observeEvents(): Observable<ModuleEvent> = events
}
