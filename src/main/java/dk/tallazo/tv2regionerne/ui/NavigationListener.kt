package dk.tallazo.tv2regionerne.ui

/**
 * Keeps the tab bar on the tab whose page the pager shows (e.g. after the pager restores a page).
 */
class NavigationListener(private val activity: MainActivity) {
    fun onTabShown(position: Int) {
        val tabLayout = activity.binding.tabLayout
        if (tabLayout.selectedTabPosition != position) tabLayout.getTabAt(position)?.select()
    }
}
