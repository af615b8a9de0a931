/*
 * Extension functions that set the colour and icon appearance of an Activity window's system bars.
 */
package unnamed

import android.app.Activity
import androidx.core.view.WindowInsetsControllerCompat

/** The navigation bar's colour. */
fun Activity.setNavBarColor(color: Int) {
    window.navigationBarColor = color
}

/** Light (dark-icon) status and navigation bars, or not. */
fun Activity.setStatusBarColor(isLight: Boolean, isLightNav: Boolean) {
    // The compat controller applies the light-bar flags in a way that fits each API level. true
    // asks for dark icons meant for a light bar.
    WindowInsetsControllerCompat(window, window.decorView).run {
        isAppearanceLightStatusBars = isLight
        isAppearanceLightNavigationBars = isLightNav
    }
}
