/*
 * Adds 5 dp of horizontal space to inner item edges, leaving the outer edges of the first and last
 * items flush.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CellSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        // With 3 items, each inner gap gets 5 dp from both neighbours, 10 dp in total.
        outRect.right = (parent.getChildAdapterPosition(view) < (state.getItemCount() - 1)) ? ResourceColors.dpToPx(5) : 0;
        outRect.left = (parent.getChildAdapterPosition(view) > 0) ? ResourceColors.dpToPx(5) : 0;
    }
}
