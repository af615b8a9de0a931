/*
 * Describes what a module page's banner shows. It is either nothing, one scrolling text with its
 * colours and optional action, or a list of breaking news items, each with its own colours and
 * action, under a shared overline and scroll interval.
 */
package unnamed

import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Action
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Color

sealed class ModulePageBanner {
    object Empty : ModulePageBanner()

    data class ScrollingText(val title: String, val overline: String?, val backgroundColor: Color, val textColor: Color, val action: Action?) : ModulePageBanner()

    data class BreakingNews(val overline: String?, val scrollIntervalMillis: Int, val news: List<NewsItem>) : ModulePageBanner() {
        data class NewsItem(val title: String, val backgroundColor: Color, val textColor: Color, val action: Action?)
    }
}
