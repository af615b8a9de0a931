/*
 * Holds what the scrolling text banner binds: text, optional subtitle, scroll speed and delay,
 * colours, the shared theme field and an optional tap listener. The secondary constructor builds
 * one from a module page banner. It takes the scroll settings from ModulePageFragment and, when
 * the banner has an action, makes a tap send an ActionRequest to ActionDispatcher. Without an
 * action there is no listener.
 */
package unnamed

import android.view.View
import androidx.databinding.ObservableField
import dk.tallazo.tv2regionerne.core_ui_mobile.views.autoScrollingViews.OscillatingScrollView
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Color
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme

/** The scrolling-text banner: its text (upper-cased by the data layer), overline, colours and tap. */
class TeaserViewModel(
    @JvmField val title: String,
    @JvmField val subtitle: String?,
    @JvmField val scrollProperties: OscillatingScrollView.Properties,
    @JvmField val onClickListener: View.OnClickListener?,
    @JvmField val theme: ObservableField<Theme>,
    @JvmField val textColor: Color,
    @JvmField val backgroundColor: Color,
) {
    /**
     * Fixed at construction: a null or "" subtitle gives false, while " " still counts as visible.
     */
    @JvmField val subtitleVisible = !subtitle.isNullOrEmpty()

    /** The scrolling-text banner of a module page; its tap goes to the ActionDispatcher. */
    constructor(banner: ModulePageBanner.ScrollingText) : this(banner.title, banner.overline,
        OscillatingScrollView.Properties(ModulePageFragment.SCROLL_SPEED, ModulePageFragment.SCROLL_DELAY_MILLIS),
        banner.action?.let { action -> View.OnClickListener { ActionDispatcher.dispatch(ActionRequest(action)) } },
        ThemeHolder.readOnlyScreenTheme, banner.textColor, banner.backgroundColor)
}
