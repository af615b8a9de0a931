/*
 * Forwards the framework MediaRouter presentation-display callback to a PresentationCallback. It
 * passes only the route and drops the router argument.
 */
package unnamed;

import android.media.MediaRouter;

public class MediaRoutePresentationCallback<T extends PresentationCallback> extends RouteCallbackProxy<T> {
    public MediaRoutePresentationCallback(T callback) {
        super(callback);
    }

    @Override
    public void onRoutePresentationDisplayChanged(MediaRouter mediaRouter, MediaRouter.RouteInfo routeInfo) {
        ((PresentationCallback) this.callback).onPresentationDisplayChanged(routeInfo);
    }
}
