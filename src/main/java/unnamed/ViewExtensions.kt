/*
 * Small view and context helpers: dp conversion from the system display metrics, the status bar
 * height read from the platform dimension resource, visibility and tint shortcuts, theme colours
 * through ThemeColors, and a vibration call that works across API levels.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme

/** dp to pixels. */
val Int.dp: Int get() = toFloat().dp.toInt()

/**
 * Uses Resources.getSystem(), so it follows the device's metrics rather than a context's. Int.dp
 * truncates the result, e.g. 3 at density 2.625 gives 7.875 and then 7.
 */
val Float.dp: Float get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)

fun Float.dpToPx(): Float = dp

/** The system bars' sizes. */
object SystemBars {
    @JvmStatic
    val statusBarHeight: Int
        get() {
            val resources = Resources.getSystem()
            // getIdentifier gives 0 when no such resource exists, and the height is then reported
            // as 0.
            val id = resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (id > 0) resources.getDimensionPixelSize(id) else 0
        }

    /** The top system inset a screen drawn behind the status bar keeps free. */
    @JvmStatic
    fun topInset(): Int = statusBarHeight
}

fun View.hide() {
    visibility = View.GONE
}

fun ImageView.setTint(color: Int) {
    setColorFilter(color)
}

fun TextView.applyTextTheme(theme: Theme, color: MediaTagModel) {
    setTextColor(ThemeColors.colorFor(theme, color))
}

fun ImageView.applyIconTheme(theme: Theme, color: MediaTagModel) {
    setColorFilter(ThemeColors.colorFor(theme, color))
}

/**
 * Only a LinearLayoutManager or subclass can answer; any other manager, or none, gives
 * NO_POSITION.
 */
fun RecyclerView.findFirstVisibleItemPosition(): Int =
    (layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION

fun Context.vibrate(milliseconds: Long) {
    // A missing vibrator service returns quietly, and runCatching swallows any exception from the
    // call itself.
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
    runCatching {
        // API 26 and later take a one-shot VibrationEffect at default amplitude; older versions
        // use the millisecond overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(milliseconds)
        }
    }
}

fun View.hideView() {
    visibility = View.GONE
}

fun View.showView() {
    visibility = View.VISIBLE
}

val Context.layoutInflater: android.view.LayoutInflater get() = android.view.LayoutInflater.from(this)

/** The text form a model is logged with. */
fun ItemViewModel.asText(): String = toString()
