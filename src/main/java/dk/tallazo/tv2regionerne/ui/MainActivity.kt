/*
 * Hosts the tabbed main screen and routes incoming intents to the action dispatcher. In onCreate
 * it registers an activity-scoped Koin definition only if none exists, sets up back handling
 * through the pager navigator, and inflates two bindings wired to MainViewModel. The view model
 * observes the activity lifecycle and reaches the current tab fragment through a weakly held
 * lambda. Intent handling is posted until the root view runs it, and notification ids saved in the
 * instance state stop a restored activity from dispatching the same notification twice. onDestroy
 * undoes the registrations and clears the shared theme and release registries.
 */
package dk.tallazo.tv2regionerne.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import dk.tallazo.tv2regionerne.core_ui_mobile.base.BaseActivity
import dk.tallazo.tv2regionerne.feature_analytics.AnalyticsRepository
import dk.tallazo.tv2regionerne.feature_analytics.AnalyticsRepository.AnalyticsEvent.ArticleOpenedFromPush
import dk.tallazo.tv2regionerne.feature_analytics.AnalyticsRepository.AnalyticsEvent.NotificationOpen
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Action
import io.reactivex.rxjava3.kotlin.addTo
import java.lang.ref.WeakReference
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.module.Module
import org.koin.dsl.module
import unnamed.ActionDispatcher
import unnamed.ActionHandler
import unnamed.ActionRequest
import unnamed.ActivityComponent
import unnamed.ActivityHelper
import unnamed.ActivityHelperOwner
import unnamed.ActivityMainBinding
import unnamed.ActivityServiceBinding
import unnamed.DecorInsetsListener
import unnamed.DrawerHelper
import unnamed.HelperOwner
import unnamed.HostHelper
import unnamed.Logs
import unnamed.PagerNavigator
import unnamed.Registries
import unnamed.ResourceColors
import unnamed.ThemeHolder

class MainActivity : BaseActivity(), HelperOwner, ActivityHelperOwner {

    /**
     * Assigned in onCreate from ActivityMainBinding; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainBinding

    /**
     * The lambda reads navigator on each call, so it returns whichever fragment is current at that
     * moment; the activity holds it strongly, so the WeakReference given to the view model stays
     * valid as long as the activity lives.
     */
    private val activityProvider = { navigator.currentFragment }

    override val drawerHelper = DrawerHelper(this)

    override val hostHelper = HostHelper(this)

    override val activityHelper = ActivityHelper(this)

    /**
     * Created on first use, either by a back press or by onResume.
     */
    private val analyticsTracker by lazy { ActionHandler(this) }

    /**
     * Non-null only when this instance loaded the module, so onDestroy unloads only a definition
     * it registered itself.
     */
    private var activityModule: Module? = null

    val viewModel: MainViewModel by viewModel()

    /**
     * The listener is attached when the navigator is created, which happens on first access, at
     * the latest when it becomes the pager adapter.
     */
    val navigator by lazy { PagerNavigator(supportFragmentManager).apply { listener = NavigationListener(this@MainActivity) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        /* Registers the activity component only when Koin does not provide one yet */
        if (getKoin().getOrNull<ActivityComponent>() == null) {
            // The component is registered before super.onCreate so that anything resolved while
            // the activity restores can find it. The null check keeps a second definition from
            // being loaded while one is registered; it is unloaded again in onDestroy.
            activityModule = module {
                single<ActivityComponent>(definition = ActivityComponentDefinition(this@MainActivity))
            }.also { loadKoinModules(it) }
        }

        super.onCreate(savedInstanceState)

        // Back goes through the navigator (the page, then the tab's back stack); at a tab's root
        // the activity leaves as Android does.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Returning here consumes the back press whenever the navigator could still go up.
                if (analyticsTracker.navigator.navigateUp()) return
                // The callback is disabled while the event is re-sent so the dispatcher skips it
                // and falls through to the default handling, then enabled again for later presses.
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        })

        /* Drops the fragments restored by the fragment manager */
        val manager = supportFragmentManager
        // The list is captured once; each fragment is removed in its own transaction, and commit()
        // schedules the removal rather than running it at once.
        val fragments = manager.fragments
        for (i in 0..fragments.lastIndex) {
            val transaction = manager.beginTransaction()
            transaction.remove(manager.fragments[i])
            transaction.commit()
        }

        ViewCompat.setOnApplyWindowInsetsListener(window.decorView, DecorInsetsListener(this))

        // Each registration here is matched by an unregister call in onDestroy.
        drawerHelper.context.registerComponentCallbacks(drawerHelper.componentCallbacks)
        hostHelper.context.registerComponentCallbacks(hostHelper.componentCallbacks)

        // This local binding shadows the field, so the main binding below is reached through
        // this.binding.
        val binding = ActivityServiceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Added after the activity is created, the observer is brought up to the current state, so
        // the view model's onCreate and then onStart (which loads config) follow.
        lifecycle.addObserver(viewModel)
        viewModel.activityProvider = WeakReference(activityProvider)
        binding.viewModel = viewModel

        this.binding = ActivityMainBinding.inflate(layoutInflater)
        this.binding.viewModel = viewModel
        this.binding.viewPager.adapter = navigator

        // Posting delays intent handling until onCreate has finished; savedInstanceState is
        // captured so restored notification ids can be checked.
        this.binding.root.post {
            handleIntent(intent, savedInstanceState)
        }

        binding.setBottomSheetHost(this.binding.root)

        // Each view event opens the drawer; the subscription goes into the activity's disposables.
        viewModel.viewEvents.subscribe {
            drawerHelper.showDrawer(it)
        }.addTo(disposables)
    }

    override fun onDestroy() {
        super.onDestroy()
        drawerHelper.listeners.clear()
        drawerHelper.context.unregisterComponentCallbacks(drawerHelper.componentCallbacks)
        hostHelper.listeners.clear()
        hostHelper.context.unregisterComponentCallbacks(hostHelper.componentCallbacks)
        activityHelper.release()
        // Unloads the definition only if this instance registered it, so a component another owner
        // provided is left alone.
        activityModule?.let { unloadKoinModules(it) }
        activityModule = null
        val registry = Registries.releaseRegistry
        registry.items.forEach { it.release() }
        registry.items.clear()
        ResourceColors.context().unregisterComponentCallbacks(registry.callbacks)
        // With the tab history and current tab cleared, the next updateTabs seeds every tab again
        // and picks the last tab as current.
        ThemeHolder.themeHistoryByTab.clear()
        ThemeHolder.currentTabId = null
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // A null saved state means no ids are checked, so a new intent is always handled;
            // setIntent is not called, so the activity's intent stays the one it was started with.
            handleIntent(intent, null)
        }
    }

    override fun onPause() {
        super.onPause()
        // The dispatcher's handler is set only between onResume and onPause.
        ActionDispatcher.handler = null
    }

    override fun onResume() {
        super.onResume()
        ActionDispatcher.attach(analyticsTracker)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // -1 means the intent carried no notification id. For example, id 7 with [3] already in
        // outState gives [3, 7].
        intent.getIntExtra("notification_id", -1).let { id ->
            if (id != -1) {
                outState.getIntegerArrayList("notification_ids").let {
                    (it ?: arrayListOf()).apply {
                        add(id)
                        outState.putIntegerArrayList("notification_ids", this)
                    }
                }
            }
        }
        super.onSaveInstanceState(outState)
    }

    fun handleIntent(
        intent: Intent,
        savedInstanceState: Bundle?
    ) {
        /* Ignoring all deeplinks into the app */
        intent.data?.let {
            // Returns only for ACTION_VIEW intents with data; data with any other action
            // continues.
            if (intent.action == Intent.ACTION_VIEW) return
        }

        val prevNotificationIds = savedInstanceState?.getIntegerArrayList("notification_ids") ?: emptyList()

        /* Handling of push notifications */
        if (prevNotificationIds.contains(intent.getIntExtra("notification_id", -1))) {
            Logs.debug("Notification is already handled, no action required")
            return
        }

        (intent.extras?.getSerializable("action") as? Action)?.let {
            ActionDispatcher.dispatch(ActionRequest(it))
            if (it is Action.Article) {
                AnalyticsRepository.logEvent(ArticleOpenedFromPush)
            }
        }

        intent.extras?.getString("notification_title")?.let {
            // Logged only when a title is present; a missing body is logged as an empty string.
            AnalyticsRepository.logEvent(NotificationOpen(it, (intent.extras?.getString("notification_body") ?: "")))
        }
    }

    /**
     * Returns null when there is no current fragment or when reading it throws; the throwable is
     * logged.
     */
    fun getActiveFragmentManager(): FragmentManager? = try {
        navigator.currentFragment?.childFragmentManager
    } catch (t: Throwable) {
        Logs.error(t)
        null
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
