/*
 * Turns a breaking-news banner into what the banner binding needs: its overline, one
 * ModuleItemViewModel per news item, and the pager's view model. The pager installs an adapter
 * over the same news list and inflates each page with the banner-item layout. It scrolls at the
 * banner's interval, and each scroll takes SCROLL_DURATION_MILLIS. Clicks call onAction, which by
 * default dispatches an ActionRequest.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import dk.tallazo.tv2regionerne.core_ui_mobile.views.autoScrollingViews.AutoScrollViewPager
import dk.tallazo.tv2regionerne.feature_module_page_ui_mobile.R
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Action

/** The breaking-news banner: its overline and the news, one a page, paged every scrollIntervalMillis. */
class BreakingNewsViewModel @JvmOverloads constructor(
    banner: ModulePageBanner.BreakingNews,
    onAction: (Action) -> Unit = { ActionDispatcher.dispatch(ActionRequest(it)) },
) {
    val overline: String? = banner.overline

    // Built once at construction. An item without an action gets a null click listener, and its
    // colours are converted through ViewVisibilityUtils.colorInt.
    val news: List<ModuleItemViewModel> = banner.news.map { item ->
        ModuleItemViewModel(R.layout.breaking_news_banner_item, item.title,
            onClick = item.action?.let { action -> View.OnClickListener { onAction(action) } },
            backgroundColor = ViewVisibilityUtils.colorInt(null, item.backgroundColor),
            textColor = ViewVisibilityUtils.colorInt(null, item.textColor))
    }

    val pagerViewModel = AutoScrollViewPager.AutoScrollViewPagerViewModel(
        adapterSetter = { pager ->
            pager.adapter = PagerViewHolderAdapter(news, { parent ->
                DataBindingUtil.inflate<BreakingNewsBannerItemBinding>(LayoutInflater.from(parent.context),
                    R.layout.breaking_news_banner_item, parent, false)
            }, 5)
        },
        itemCount = news.size,
        scrollingInterval = banner.scrollIntervalMillis.toLong(),
        scrollingDuration = SCROLL_DURATION_MILLIS,
    )

    companion object {
        const val SCROLL_DURATION_MILLIS = 400L
    }
}
