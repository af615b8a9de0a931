/*
 * Static resource lookups that fetch the Context from Koin's global container on every call, so
 * Koin must already be started with a Context definition. string and getString return the same
 * value, as do dimenPx and getDimension.
 */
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
    fun string(id: Int): String = context().getString(id)

    @JvmStatic
    fun getString(id: Int): String = context().getString(id)

    @JvmStatic
    fun getDrawable(id: Int): android.graphics.drawable.Drawable? = ContextCompat.getDrawable(context(), id)

    @JvmStatic
    fun getDimension(id: Int): Int = context().resources.getDimensionPixelSize(id)

    @JvmStatic
    fun dpToPx(dp: Int): Int = dp.dp

    /** The app's string resource of that name, or null. */
    @JvmStatic
    fun getStringOrNull(name: String): String? = context().run {
        // getIdentifier returns 0 when the app's package has no string of that name; takeIf turns
        // that into null instead of a failed lookup.
        resources.getIdentifier(name, "string", packageName).takeIf { it != 0 }?.let { getString(it) }
    }

    @JvmStatic
    fun dpToPx(dp: Float): Float = dp.dp

    @JvmStatic
    fun dimenPx(id: Int): Int = getDimension(id)
}
