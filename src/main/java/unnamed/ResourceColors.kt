package unnamed

import android.content.Context
import androidx.core.content.ContextCompat
import org.koin.core.context.GlobalContext

/**
 * The app's resources, through the application context Koin holds.
 */
object ResourceColors {
    @JvmStatic
    fun context(): Context = GlobalContext.get().get()

    @JvmStatic
    fun color(id: Int): Int = ContextCompat.getColor(context(), id)

    @JvmStatic
    fun getString(id: Int): String = context().getString(id)

    /** The app's string resource of that name, or null. */
    @JvmStatic
    fun getStringOrNull(name: String): String? = context().run {
        resources.getIdentifier(name, "string", packageName).takeIf { it != 0 }?.let { getString(it) }
    }

    @JvmStatic
    fun string(id: Int): String = context().getString(id)

    /** Density-independent pixels in pixels. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * context().resources.displayMetrics.density).toInt()
}
