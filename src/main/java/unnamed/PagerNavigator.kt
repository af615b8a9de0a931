/*
 * FragmentPagerAdapter over the navigation tabs, fed by the tabs and currentItem binding adapters.
 * Fragments are keyed by each tab's data hash, and itemIds records the id each live fragment was
 * created under, so getItemPosition can tell a moved tab from a changed one. setPrimaryItem tracks
 * the shown fragment and tells the listener only when it changes.
 */
package unnamed

import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import java.util.WeakHashMap
import dk.tallazo.tv2regionerne.shared_entities.domain.config.NavigationTab
import dk.tallazo.tv2regionerne.ui.NavigationListener

/**
 * The main screen's pager: one [TabFragment] per config tab. Tells [listener] when another tab's
 * fragment becomes the current one.
 */
class PagerNavigator(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    var listener: NavigationListener? = null

    var currentFragment: TabFragment? = null
        private set

    /**
     * Weak keys let fragments the adapter drops be collected without removing entries by hand.
     */
    private val itemIds = WeakHashMap<Any, Long>()

    var tabs: List<NavigationTab> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getCount() = tabs.size

    override fun getItem(position: Int): Fragment = TabFragment.newInstance(tabs[position])

    // A tab whose page changes gets a new fragment.
    override fun getItemId(position: Int) = tabs[position].dataHashCode().toLong()

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        super.instantiateItem(container, position).also { itemIds[it] = getItemId(position) }

    override fun getItemPosition(item: Any): Int {
        val index = tabs.indexOfFirst { it.id == (item as TabFragment).tabId }
        // Example: a tab now at index 2 whose fragment was created under the same id returns 2 and
        // is kept. If the tab's data changed, the ids differ, so POSITION_NONE makes the pager
        // destroy that fragment and instantiate a new one.
        return if (index < 0 || itemIds[item] != getItemId(index)) PagerAdapter.POSITION_NONE else index
    }

    override fun getPageTitle(position: Int): CharSequence = tabs[position].title

    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
        super.setPrimaryItem(container, position, item)
        if (currentFragment !== item) {
            currentFragment = item as TabFragment
            listener?.onTabShown(position)
        }
    }

    companion object {
        @JvmStatic
        @BindingAdapter("tabs")
        fun setTabs(viewPager: ViewPager, tabs: List<NavigationTab>?) {
            (viewPager.adapter as? PagerNavigator)?.tabs = tabs ?: emptyList()
        }

        @JvmStatic
        @BindingAdapter("currentItem")
        fun setCurrentItem(viewPager: ViewPager, index: Int) {
            // Indexes outside the current tab count, such as ones set before any tabs arrive, are
            // ignored, as is the index already shown.
            if (index in 0 until (viewPager.adapter?.count ?: 0) && viewPager.currentItem != index) {
                viewPager.setCurrentItem(index, false)
            }
        }
    }
}
