/*
 * Runs a callback after each finished layout pass, so the owner can react once children are
 * placed.
 */
package dk.tallazo.tv2regionerne.core_ui_mobile.layoutManagers

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LayoutNotifyingLinearLayoutManager(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int,
    defStyleRes: Int,
) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {
    var layoutListener: (() -> Unit)? = null

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // It runs after super, so the layout is final; nothing happens while it is null.
        layoutListener?.invoke()
    }
}
