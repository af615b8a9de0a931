/*
 * Attaches, repositions and detaches an overlay drawable on a view. Attaching first sizes the
 * drawable, then installs it as its host's foreground if it has a host, or in the view's overlay
 * if not. Detaching undoes whichever of the two applies.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

public class OverlayHelper {
    public static void attachOverlay(
            OverlayDrawable overlayDrawable, View attachedView, FrameLayout container) {
        // Bounds are set before attaching, with the container.
        updateOverlayBounds(overlayDrawable, attachedView, container);

        if (overlayDrawable.getHost() != null) {
            overlayDrawable.getHost().setForeground(overlayDrawable);
        } else {
            attachedView.getOverlay().add(overlayDrawable);
        }
    }

    public static void detachOverlay(OverlayDrawable overlayDrawable, View attachedView) {
        // A null drawable is ignored; the host test chooses between foreground and overlay the
        // same way attachOverlay does.
        if (overlayDrawable == null) return;

        if (overlayDrawable.getHost() != null) {
            overlayDrawable.getHost().setForeground(null);
        } else {
            attachedView.getOverlay().remove(overlayDrawable);
        }
    }

    public static void updateOverlayBounds(
            OverlayDrawable overlayDrawable, View attachedView, FrameLayout container) {
        Rect bounds = new Rect();
        // getDrawingRect gives the view's visible area in its own coordinates, offset by its
        // scroll position.
        attachedView.getDrawingRect(bounds);

        overlayDrawable.setBounds(bounds);
        overlayDrawable.update(attachedView, container);
    }
}
