/*
 * Holds what the pager-with-tabs layout binds. Sizes, the pager configuration and the page
 * callback are fixed at construction. Observable fields let the views follow the current page,
 * smooth scrolling, auto scrolling and which tab rows show.
 */
package unnamed

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.viewpager2.widget.ViewPager2
import dk.tallazo.tv2regionerne.core_ui_mobile.views.autoScrollingViews.AutoScrollViewPager
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme

/**
 * An auto-scrolling pager with tab rows above and below it (auto_scroll_tabs): the pager's
 * configuration and sizes, the page shown, which tab rows show, and the theme.
 */
class TabsViewModel(
    @JvmField val pagerViewModel: AutoScrollViewPager.AutoScrollViewPagerViewModel?,
    @JvmField val pageListener: ViewPager2.OnPageChangeCallback?,
    @JvmField val pagerHeight: Int,
    @JvmField val tabsHeight: Int,
    @JvmField val tabsMarginTop: Int,
    @JvmField val tabsPadding: Int,
) {
    /**
     * Starts with no value and stays null until a page is set.
     */
    @JvmField val currentItem = ObservableField<Int>()
    @JvmField val smoothScrolling = ObservableField(false)
    /**
     * Auto scrolling and the top tab row start on, and the bottom row starts hidden.
     */
    @JvmField val pagerAutoScrolling = ObservableBoolean(true)
    @JvmField val tabsVisible = ObservableBoolean(true)
    @JvmField val tabsBottomVisible = ObservableBoolean()
    /**
     * This is the same ObservableField object as ThemeHolder.readOnlyScreenTheme, so the model
     * sees a change to the screen theme there.
     */
    @JvmField val theme: ObservableField<Theme> = ThemeHolder.readOnlyScreenTheme
}
