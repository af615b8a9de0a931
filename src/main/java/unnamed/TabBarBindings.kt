/*
 * Data-binding adapters for the main screen's TabLayout and its error Retry button. setTabs
 * rebuilds the tabs only when the titles change. setTabBarTheme colours the bar and passes the
 * theme to each tab's view.
 */
package unnamed

import android.widget.Button
import androidx.databinding.BindingAdapter
import com.google.android.material.tabs.TabLayout
import dk.tallazo.tv2regionerne.shared_entities.domain.config.NavigationTab
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme

/**
 * Binding adapters of the main screen's tab bar and its error state.
 */
object TabBarBindings {

    /** One tab per config tab; the tab at [selected] is selected, which [listener] is told. */
    @JvmStatic
    @BindingAdapter("tabs", "tabSelectedListener", "selectedTab")
    fun setTabs(tabLayout: TabLayout, tabs: List<NavigationTab>?, listener: TabLayout.OnTabSelectedListener?, selected: Int) {
        // Returns early when the titles match the current ones in order. A list with only a
        // changed url, or a new selected index on its own, therefore leaves the tabs and selection
        // as they are.
        if (tabs == null || tabs.map { it.title } == (0 until tabLayout.tabCount).map { tabLayout.getTabAt(it)?.text }) return
        // Removing first means the listener is registered once, however often the adapter runs.
        // Because it is added before the tabs, it hears the selection made while adding.
        listener?.let {
            tabLayout.removeOnTabSelectedListener(it)
            tabLayout.addOnTabSelectedListener(it)
        }
        tabLayout.removeAllTabs()
        // Clamps the index: 5 with 3 tabs gives 2, -1 gives 0, and an empty list adds no tab.
        val selectedIndex = selected.coerceIn(0, (tabs.size - 1).coerceAtLeast(0))
        // Each tab draws a TabItemView; their titles share one text size.
        val titleSizes = TitleSizeCoordinator()
        tabs.forEachIndexed { index, tab ->
            val view = TabItemView(tabLayout.context, null, 0).apply {
                setTitle(tab.title)
                setTitleSizeCoordinator(titleSizes)
            }
            // The text is set as well as the custom view, because the early return compares
            // against each tab's text.
            tabLayout.addTab(tabLayout.newTab().setText(tab.title).setCustomView(view), index == selectedIndex)
        }
    }

    /** The bar takes the theme's colour of [style]; titles the other one. */
    @JvmStatic
    @BindingAdapter("theme", "style")
    fun setTabBarTheme(tabLayout: TabLayout, theme: Theme?, style: MediaTagModel?) {
        style ?: return
        val dark = theme == Theme.DARK
        // A dark theme puts baseline on the bar and alpha on the text; any other or null theme
        // swaps them.
        val background = if (dark) style.baseline else style.alpha
        val text = if (dark) style.alpha else style.baseline
        tabLayout.setBackgroundColor(background)
        tabLayout.setSelectedTabIndicatorColor(text)
        // Unselected titles keep the text's RGB at alpha 0x80: 0xFF112233 gives 0x80112233.
        tabLayout.setTabTextColors((text and 0x00FFFFFF) or 0x80000000.toInt(), text)
        // A null theme leaves the tab views as they were.
        if (theme != null) (0 until tabLayout.tabCount).forEach { (tabLayout.getTabAt(it)?.customView as? TabItemView)?.setTheme(theme) }
    }

    @JvmStatic
    @BindingAdapter("retry")
    fun setRetry(button: Button, errorInfo: ErrorInfo?) {
        val retry = errorInfo?.retryAction
        // The button shows only when there is an action to run.
        button.visibility = if (retry == null) android.view.View.GONE else android.view.View.VISIBLE
        button.setOnClickListener { retry?.invoke() }
    }
}
