/*
 * Replaces each tab's content with a square view of bulletSize pixels, whose background is a
 * separate copy of the drawable given in XML. The size and drawable are read once in init, and
 * addTab applies them to every tab added through this overload.
 */
package dk.tallazo.tv2regionerne.core_ui_shared.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import dk.tallazo.tv2regionerne.core_ui_shared.R
import timber.log.Timber

/**
 * TabLayout that renders a bullet view for each tab using [bulletDrawable].
 */
class BulletTabLayout(context: Context, attrs: AttributeSet?) : TabLayout(context, attrs) {
    private var bulletDrawable: Drawable? = null
    private var bulletSize: Int = 0

    init {
        context.obtainStyledAttributes(attrs, R.styleable.BulletTabLayout).run {
            try {
                // Index 1 is the size and index 0 the drawable; a missing size gives a 0x0 bullet.
                bulletSize = getDimensionPixelSize(1, 0)
                bulletDrawable = getDrawable(0)
            } catch (ex: Throwable) {
                Timber.e(ex)
            } finally {
                recycle()
            }
        }
    }

    override fun addTab(tab: TabLayout.Tab, pos: Int, setSelected: Boolean) {
        val view = View(context)
        view.layoutParams = ViewGroup.LayoutParams(bulletSize, bulletSize)
        // newDrawable().mutate() gives each tab its own drawable state, so changing one bullet's
        // state leaves the others alone. With no drawable, the background is null.
        view.background = bulletDrawable?.constantState?.newDrawable()?.mutate()
        tab.customView = view
        // The custom view is set before super.addTab, so the tab enters the layout already
        // carrying the bullet.
        super.addTab(tab, pos, setSelected)
    }
}
