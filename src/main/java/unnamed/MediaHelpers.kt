/*
 * Two helpers for the media views: getDrawable loads through the application context and throws at
 * the !! when the id yields no drawable, and runOnMainThread runs work on the main thread.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import org.koin.core.context.GlobalContext

/** A drawable of the app's resources, through the application context Koin holds. */
fun getDrawable(id: Int): Drawable = ContextCompat.getDrawable(GlobalContext.get().get<Context>(), id)!!

/** Runs the block on the main thread: at once when called there, else posted to it. */
fun runOnMainThread(block: () -> Unit) {
    // On a thread with no looper, myLooper is null, so the block is posted.
    if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
}
