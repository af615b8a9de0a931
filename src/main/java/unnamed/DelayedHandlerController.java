/*
 * Component that owns three task objects and a main-looper handler. Each task is built with a
 * reference back to this controller. ensureHandler calls ensureInitialized and then creates the
 * handler only on first use. isActive returns false unconditionally.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class DelayedHandlerController extends BaseComponent {
    public Handler handler;
    public final UpdateTask updateRunnable = new UpdateTask(this);
    public final CheckTask checkRunnable = new CheckTask(this);
    public final StopTask stopRunnable = new StopTask(this);

    public DelayedHandlerController(ComponentHost host) {
        super(host);
    }

    public final void ensureHandler() {
        ensureInitialized();
        if (this.handler == null) {
            this.handler = new MainLooperHandler(Looper.getMainLooper());
        }
    }

    @Override
    public final boolean isActive() {
        return false;
    }
}
