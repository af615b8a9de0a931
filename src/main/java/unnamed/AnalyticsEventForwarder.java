/*
 * Forwards intercepted events to the recorder's service as bundles, dropping events that have no
 * origin, come from the "crash" origin, or have a name in the excluded set.
 */
package unnamed;

import android.os.Bundle;

import java.util.HashSet;

public final class AnalyticsEventForwarder implements EventSource.EventInterceptor {

    public final EventRecorder eventRecorder;

    public AnalyticsEventForwarder(EventRecorder eventRecorder) {
        this.eventRecorder = eventRecorder;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestampInMillis) {
        if (origin != null && !origin.equals("crash")) {
            if (!((HashSet) EventFilters.EXCLUDED_EVENTS).contains(name)) {
                // The bundle nests the incoming params unchanged under "params", next to the name
                // and timestamp, and is sent with message code 3.
                Bundle bundle = new Bundle();
                bundle.putString("name", name);
                bundle.putLong("timestampInMillis", timestampInMillis);
                bundle.putBundle("params", params);
                ((EventSender) eventRecorder.service).send(3, bundle);
            }
        }
    }
}
