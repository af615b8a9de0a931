/*
 * Computes picture-in-picture support once, on the Lazy's first read. Below SDK 26 the && stops
 * before the package manager is asked.
 */
package unnamed

import android.content.pm.PackageManager
import android.os.Build

/** The player's feature flags. */
object PlayerFeatures {
    /** Picture-in-picture: on where the device has it. */
    val pictureInPictureEnabled: Lazy<Boolean> = lazy {
        Build.VERSION.SDK_INT >= 26 &&
            ResourceColors.context().packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
    }
}
