package dk.tallazo.tv2regionerne.feature_article.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import dk.tallazo.tv2regionerne.feature_article.R
import androidx.core.view.children
import timber.log.Timber

/**
 * Container view that displays one article page. Touch events are passed on to all children,
 * except that the header only receives touches below the toolbar while it is collapsed.
 */
class ArticlePageContainer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * The height of the toolbar. Used for touch detection.
     */
    var toolbarHeight = 0

    /**
     * Flag denoting whether the article header is collapsed
     */
    var headerCollapsed = false

    /**
     * Every child receives the event regardless of what earlier children return, and the method
     * always reports the event as consumed, so touches never fall through to views behind this
     * container.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        try {
            children.forEach {
                // While collapsed, the header only gets events whose y lies below the toolbar, so
                // touches on the toolbar area reach the other children alone.
                if (headerCollapsed && it.id == R.id.constraintLayout) {
                    if (ev.y > toolbarHeight) {
                        it.dispatchTouchEvent(ev)
                    }
                } else {
                    it.dispatchTouchEvent(ev)
                }
            }
        } catch (throwable: Throwable) {
            // Any exception thrown while a child handles the touch is reported and swallowed, and
            // the event still counts as consumed.
            Timber.e(throwable)
        }
        return true
    }
}
