/*
 * Deferred action that reports an activity's screen name and screen class to the hub's screen
 * tracker.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

import java.util.Objects;

public final class CurrentScreenTask extends BaseAction {
    public final MeasurementHub measurementHost;
    public final Activity activity;
    public final String screenName;
    public final String screenClass;

    public CurrentScreenTask(MeasurementHub measurementHost, Activity activity, String screenName, String screenClass) {
        super(measurementHost, true);
        this.measurementHost = measurementHost;
        this.activity = activity;
        this.screenName = screenName;
        this.screenClass = screenClass;
    }

    @Override
    public final void execute() throws RemoteException {
        // The tracker is read when the task runs, not when it is built. If it is still null, the
        // task throws NullPointerException with "null reference".
        ScreenTracker tracker = this.measurementHost.screenTracker;
        Objects.requireNonNull(tracker, "null reference");
        tracker.setCurrentScreen(new ActivityWrapper<>(this.activity), this.screenName, this.screenClass, this.logEvent);
    }
}
