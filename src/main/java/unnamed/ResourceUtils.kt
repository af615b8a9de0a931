/*
 * ResourceUtils reads the app's resources through the Application held by Koin. ScreenInfo reads
 * the system display metrics. StatusBarHeight adds the platform status bar to a fixed 56 dp bar.
 */
package unnamed

import android.app.Application
import android.content.res.Resources
import org.koin.core.context.GlobalContext

/** Resources of the app, by id, and dp to pixels on the display's density. */
object ResourceUtils {
    private val resources: Resources get() = GlobalContext.get().get<Application>().resources

    @JvmStatic
    fun dimension(id: Int): Float = resources.getDimension(id)

    @JvmStatic
    fun dimensionPixelSize(id: Int): Int = resources.getDimensionPixelSize(id)

    /**
     * Uses the system density rather than the app's configuration, and truncates: 10 dp at density
     * 2.75 gives 27.5, returned as 27.
     */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    @JvmStatic
    fun color(id: Int): Int = resources.getColor(id, null)

    @JvmStatic
    fun string(id: Int): String = resources.getString(id)

    @JvmStatic
    fun drawable(id: Int) = resources.getDrawable(id, null)
}

/** The display's size and density, and the status bar's height. */
object ScreenInfo {
    class DisplaySize(val width: Int, val height: Int, private val density: Float) {
        fun density() = density
    }

    @JvmStatic
    fun displaySize() = Resources.getSystem().displayMetrics.let { DisplaySize(it.widthPixels, it.heightPixels, it.density) }

    @JvmStatic
    fun statusBarHeight(): Int = Resources.getSystem().run {
        // Looks up the platform's own status_bar_height dimension; an identifier of zero or less
        // means it is absent, and the height is 0.
        getIdentifier("status_bar_height", "dimen", "android").let { if (it > 0) getDimensionPixelSize(it) else 0 }
    }
}

/** The status bar's height, and the toolbar's: the status bar plus the action bar. */
object StatusBarHeight {
    @JvmStatic
    val height: Int get() = ScreenInfo.statusBarHeight()

    /**
     * Example: a 72 px status bar at density 3 gives 72 + 168 = 240 px.
     */
    @JvmStatic
    fun currentHeight() = height + ResourceUtils.dpToPx(56)
}
