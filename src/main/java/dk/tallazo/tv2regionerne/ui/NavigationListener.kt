/*
 * Runs when the pager shows a page: it brings the tab bar into line and lets ActionDispatcher
 * drain its queued requests.
 */
package dk.tallazo.tv2regionerne.ui

import unnamed.ActionDispatcher

/**
 * Keeps the tab bar on the tab whose page the pager shows (e.g. after the pager restores a page),
 * and hands on the actions that waited for a tab.
 */
class NavigationListener(private val activity: MainActivity) {
    fun onTabShown(position: Int) {
        val tabLayout = activity.binding.tabLayout
        // getTabAt gives null for a position outside the tab bar, and then nothing is selected.
        if (tabLayout.selectedTabPosition != position) tabLayout.getTabAt(position)?.select()
        // Actions that waited for a tab run now.
        ActionDispatcher.handler?.let { ActionDispatcher.attach(it) }
    }
}
