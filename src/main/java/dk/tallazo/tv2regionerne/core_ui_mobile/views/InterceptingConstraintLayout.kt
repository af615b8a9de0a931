/*
 * Intercepts every touch event, so child views never receive touches and the layout's own
 * onTouchEvent handles them all.
 */
package dk.tallazo.tv2regionerne.core_ui_mobile.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * View that intercepts touch events.
 */
class InterceptingConstraintLayout : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?)
            : super(context, attrs)


    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = true
}
