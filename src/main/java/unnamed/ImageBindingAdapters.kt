/*
 * Binds a URL to an ImageView through Glide, either loading it or clearing the view.
 */
package unnamed

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads images with Glide. */
object ImageBindingAdapters {
    /**
     * Loads the URL into the view (a null URL clears it). The further options of the callers
     * (sizes, theme, placeholders, flags) are passed through unused here.
     */
    @JvmStatic
    fun loadImage(view: ImageView, url: String?, vararg options: Any?) {
        // Glide rejects requests for a destroyed activity, so in that case the call returns early;
        // contexts that are not an Activity always pass.
        if ((view.context as? Activity)?.isDestroyed == true) return
        if (url == null) {
            Glide.with(view).clear(view)
        } else {
            Glide.with(view).load(url).into(view)
        }
    }
}
