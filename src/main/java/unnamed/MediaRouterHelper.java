/*
 * Casts both untyped arguments to MediaRouter types and sets the route's volume callback, so wrong
 * types throw ClassCastException.
 */
package unnamed;

import android.media.MediaRouter;

public final class MediaRouterHelper
{
    public static void setVolumeCallback2(final Object o, final Object o2) {
        ((MediaRouter.UserRouteInfo)o).setVolumeCallback((MediaRouter.VolumeCallback)o2);
    }
}
