/*
 * Makes the article list keep extra rows laid out beyond the visible area. Cells just off screen
 * therefore stay bound while the user scrolls.
 */
package dk.tallazo.tv2regionerne.feature_article.ui

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import dk.tallazo.tv2regionerne.core_ui_mobile.layoutManagers.CustomScrollbarBehaviourLinearLayoutManager

import unnamed.ScreenInfo

class ArticleLayoutManager(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int,
    defStyleRes: Int
) : CustomScrollbarBehaviourLinearLayoutManager(
    context,
    attrs,
    defStyleAttr,
    defStyleRes
) {
    /**
     * Slot 0 is extra space before the visible area and slot 1 is space after it. While a scroll
     * toward a target position is pending, the parent's sizing is used instead.
     */
    override fun calculateExtraLayoutSpace(
        state: RecyclerView.State,
        extraLayoutSpace: IntArray
    ) {
        if (state.hasTargetScrollPosition()) {
            super.calculateExtraLayoutSpace(state, extraLayoutSpace)
        } else {
            // Without a pending scroll target, keep one screen of content laid out on both sides
            extraLayoutSpace[0] = ScreenInfo.displaySize().height
            extraLayoutSpace[1] = ScreenInfo.displaySize().height
        }
    }
}
