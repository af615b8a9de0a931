/*
 * Callback that a table applies to each sibling row view. It reads the table's latest stored
 * first-visible position and pixel offset at call time and applies both through the
 * LinearLayoutManager.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import dk.tallazo.tv2regionerne.core_ui_mobile.views.TouchEventDispatcherRecyclerView;

/**
 * Scrolls a sibling table row to the stored scroll position of its table.
 */
public final class ScrollToPositionAction extends Lambda implements Function1 {

        public final TableContentItem tableItem;

        @Override public Object invoke(final Object it) {
            final TouchEventDispatcherRecyclerView recyclerView = (TouchEventDispatcherRecyclerView) it;
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // A view whose layout manager is missing or not linear is left unchanged, yet the call
            // still returns Unit.
            if (layoutManager instanceof LinearLayoutManager) {
                final TableContentItem.ScrollPosition scrollPosition = tableItem.scrollPosition;
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(scrollPosition.position, scrollPosition.offset);
            }
            return Unit.INSTANCE;
        }

        public ScrollToPositionAction(final TableContentItem tableItem) {
            // Arity one, matching the single view argument.
            super(1);
            this.tableItem = tableItem;
        }
}
