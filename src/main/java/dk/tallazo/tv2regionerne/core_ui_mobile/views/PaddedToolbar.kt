package dk.tallazo.tv2regionerne.core_ui_mobile.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import unnamed.StatusBarHeight

/**
 * Toolbar wrapper that adjusts padding for status bar height and bases layout height off the status bar height
 */
class PaddedToolbar : Toolbar {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The status bar height is added as top padding so the content sits below the status bar;
        // the other padding stays as it was.
        setPadding(paddingLeft, StatusBarHeight.height, paddingRight, paddingBottom)
    }

    /**
     * Disregards the [ViewGroup.LayoutParams.height] value and replaces it with [StatusBarHeight.currentHeight].
     */
    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        // Any height from XML or from a caller is overwritten. Null params pass through unchanged.
        params?.height = StatusBarHeight.currentHeight()
        super.setLayoutParams(params)
    }
}
