/*
 * A shared Runnable whose run only reads a static field of the scheduler broadcast receiver class
 * and discards it.
 */
package unnamed;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class ReceiverWarmupRunnable implements Runnable {
    public static final ReceiverWarmupRunnable INSTANCE = new ReceiverWarmupRunnable();

    @Override
    public final void run() {
        int i = AlarmManagerSchedulerBroadcastReceiver.a;
    }
}
