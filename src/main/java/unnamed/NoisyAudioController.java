/*
 * Listens for the system's audio-becoming-noisy broadcast only while enabled. On that broadcast,
 * the receiver posts itself to the given handler. If the controller is still registered when the
 * posted task runs, it tells the player host to stop playing through updatePlayWhenReady(false,
 * -1, 3).
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

public final class NoisyAudioController {
    public final Context context;
    public final NoisyReceiver receiver;
    public boolean registered;

    public interface NoisyListener {
    }

    public NoisyAudioController(Context context, Handler handler, NoisyListener noisyListener) {
        // Registration uses the application context, so it does not depend on the lifetime of the
        // context passed in.
        this.context = context.getApplicationContext();
        this.receiver = new NoisyReceiver(handler, noisyListener);
    }

    /**
     * Repeated calls with the same state change nothing, e.g. enabling twice registers once, and
     * disabling while unregistered skips the unregister call, which Android rejects for a receiver
     * that is not registered.
     */
    public void setEnabled(boolean desiredState) {
        if (desiredState && !registered) {
            context.registerReceiver(receiver, new IntentFilter("android.media.AUDIO_BECOMING_NOISY"));
            registered = true;
        } else {
            if (desiredState || !registered) {
                return;
            }
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }

    public final class NoisyReceiver extends BroadcastReceiver implements Runnable {
        public final Handler handler;
        public final NoisyListener listener;

        public NoisyReceiver(Handler handler, NoisyListener listener) {
            this.handler = handler;
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
                // Posting moves the reaction onto the handler's thread instead of the broadcast
                // thread.
                handler.post(this);
            }
        }

        @Override
        public void run() {
            // Checked again because the controller may be disabled between the broadcast and the
            // posted run; the listener is cast to PlayerHost.PlayerListener here.
            if (NoisyAudioController.this.registered) {
                ((PlayerHost.PlayerListener) listener).host.updatePlayWhenReady(false, -1, 3);
            }
        }
    }
}
