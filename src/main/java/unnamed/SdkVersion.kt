/*
 * API-level checks of the running device against Marshmallow (23) and Nougat (24).
 */
package unnamed

import android.os.Build

object SdkVersion {
    fun isAtLeastMarshmallow() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    fun isAtLeastNougat() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
}
