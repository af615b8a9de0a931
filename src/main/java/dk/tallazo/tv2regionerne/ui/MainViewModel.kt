/*
 * Holds the main screen's tab state: the navigation tabs, the current and last tab index, and the
 * style, all driven by configuration from ConfigComponent. Config starts from the cached copy, is
 * replaced by values from AppEvents, and is fetched again on every lifecycle onStart. updateTabs
 * reconciles the shared ThemeHolder per-tab theme history with the configured tabs before
 * publishing the list. The tab listener forwards selections to ThemeHolder, the index and
 * analytics, and turns a reselect into a back action on the current tab's content fragment.
 */
package dk.tallazo.tv2regionerne.ui

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.tabs.TabLayout
import dk.tallazo.tv2regionerne.R
import dk.tallazo.tv2regionerne.core_ui_mobile.base.BaseFragment
import dk.tallazo.tv2regionerne.core_ui_mobile.base.State
import dk.tallazo.tv2regionerne.feature_analytics.AnalyticsRepository
import dk.tallazo.tv2regionerne.feature_analytics.AnalyticsRepository.AnalyticsEvent.TabSelected
import dk.tallazo.tv2regionerne.feature_config.domain.entities.Config
import dk.tallazo.tv2regionerne.shared_entities.domain.config.NavigationTab
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.lang.ref.WeakReference
import unnamed.AppEvents
import unnamed.BaseViewModel
import unnamed.ConfigComponent
import unnamed.ErrorInfo
import unnamed.ForegroundTracker
import unnamed.Logs
import unnamed.MediaTagModel
import unnamed.ResourceColors
import unnamed.TabFragment
import unnamed.ThemeHolder
import unnamed.VideoTrackingComponent

class MainViewModel(
    private val configComponent: ConfigComponent,
    private val videoTrackingComponent: VideoTrackingComponent
) : BaseViewModel(), DefaultLifecycleObserver {

    /**
     * Set by the activity; resolves to null once the reference is cleared or when no tab fragment
     * is current.
     */
    var activityProvider: WeakReference<(() -> TabFragment?)>? = null

    val theme: ObservableField<Theme> = ThemeHolder.readOnlyScreenTheme

    private val defaultStyle = MediaTagModel(
        alpha = ResourceColors.color(R.color.white),
        baseline = ResourceColors.color(R.color.black)
    )

    /**
     * Starts with white alpha and black baseline.
     */
    val style = ObservableField(defaultStyle)

    /**
     * Null means loadConfig shows LOADING and a fetch error shows the retry screen.
     */
    private var config: Config? = configComponent.cachedConfig()

    /**
     * Set to -1 when there are fewer than two tabs.
     */
    val lastTabIndex = ObservableInt()
    val currentTabIndex = ObservableInt()

    val tabs = ObservableField<List<NavigationTab>>(emptyList())

    val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {
            // Finds the fragment in the content container of the current tab; if it is a
            // BaseFragment it handles back, and any null step does nothing.
            activityProvider?.get()?.invoke()?.childFragmentManager
                    ?.findFragmentById(dk.tallazo.tv2regionerne.shared_entities.R.id.content)
                    ?.let { it as? BaseFragment<*> }
                    ?.handleBack()
        }

        // Theme changes before the index is set, and analytics are logged last.
        override fun onTabSelected(tab: TabLayout.Tab) {
            tabs.get()?.get(tab.position)?.let {
                ThemeHolder.instance.onNavigationTabChanged(it)
            }

            currentTabIndex.set(tab.position)

            tabs.get()?.get(tab.position)?.let {
                AnalyticsRepository.logEvent(TabSelected(it.title))
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {

        }
    }

    init {
        addDisposable(AppEvents.observable
                .subscribe {
                    // Only stores the config; tabs change on the next updateTabs, and a later
                    // fetch returning the same config skips that update.
                    if (config != it) {
                        config = it
                    }
                })
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Runs when the activity adds this observer.
        videoTrackingComponent.initialize()
    }

    override fun onStart(owner: LifecycleOwner) {
        loadConfig()
    }

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    fun loadConfig() {
        // Without config the screen shows LOADING; with config but no tabs the cached tabs are
        // shown at once; otherwise state is left as is while the fetch runs.
        if (config == null) setState(State.LOADING)
        else if (tabs.get().isNullOrEmpty()) {
            updateTabs(config)
            setState(State.CONTENT)
        }
        configComponent.fetchConfig().subscribeBy(
                onError = {
                    Logs.error(it)
                    if (config == null) {
                        // The error screen appears only when there is no config to fall back on,
                        // and it offers a retry.
                        showError(ErrorInfo.Builder(it).apply { retry(RetryConfigAction(this@MainViewModel)) }.build())
                    }
                },
                onSuccess = {
                    if (config != it) {
                        config = it

                        // Tabs are rebuilt only while at least one activity is started; state
                        // becomes CONTENT in every success case.
                        if ((ForegroundTracker.startedActivities > 0)) updateTabs(it)
                    }

                    setState(State.CONTENT)
                })
                .addTo(disposables)
    }

    fun updateTabs(config: Config?) {
        config ?: return

        config.navigation.tabs.forEach {
            // Only tabs with no history are seeded, so existing histories survive a config
            // refresh; the flag is false for deferred themes.
            if (ThemeHolder.themeHistoryByTab[it.id] == null) {
                ThemeHolder.instance.pushHistory(it.theme, it.theme != Theme.DEFERRED, it.id)
            }
        }

        if (ThemeHolder.currentTabId == null) {
            // With tabs [a, b, c] the current tab becomes c; an empty list leaves it null.
            val id = config.navigation.tabs.lastOrNull()?.id
            ThemeHolder.currentTabId = id
        } else ThemeHolder.currentTabId?.let { key ->
            ThemeHolder.themeHistoryByTab[key]?.let {
                // A single entry means only the seeded theme exists, so the screen theme follows
                // the config, with deferred tabs using the system theme.
                if (it.size == 1) {
                    config.navigation.tabs.find { it.id == key }?.let {
                        if (it.theme == Theme.DEFERRED) ThemeHolder.screenThemeField.set(ThemeHolder.instance.systemTheme)
                        else ThemeHolder.screenThemeField.set(it.theme)
                    }
                }
            }
        }

        val ids = config.navigation.tabs.map { it.id }
        // Keys are collected first and removed afterwards so the key set is not changed while it
        // is iterated. With keys {a, x} and tabs [a, b], x is removed.
        val unusedKeys = arrayListOf<String>()

        (ThemeHolder.themeHistoryByTab.keys).forEach {
            if (ids.contains(it).not()) unusedKeys.add(it)
        }

        unusedKeys.forEach { ThemeHolder.themeHistoryByTab.remove(it) }

        config.navigation.tabs.forEach { tab ->
            (ThemeHolder.themeHistoryByTab[tab.id])
                    ?.lastOrNull()
                    ?.apply {
                        // The newest history entry takes the configured theme, and ownTheme is
                        // false for deferred themes.
                        this.theme = tab.theme
                        ownTheme = tab.theme != Theme.DEFERRED
                    }
        }

        // Published only after ThemeHolder is reconciled, so observers see tabs whose histories
        // exist.
        tabs.set(config.navigation.tabs)

        /* A single tab has no last index to mark */
        (config.navigation.tabs.size - 1).let {
            // Three tabs give 2, two give 1, and both one and zero tabs give -1.
            lastTabIndex.set(if (it < 1) -1 else it)
        }
    }
}
