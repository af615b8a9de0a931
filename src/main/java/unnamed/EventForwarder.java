/*
 * Listens for measurement events. When the event name given as the second argument is in the
 * filter's set, it forwards a bundle holding that name's short form to the filter's callback with
 * code 2. The full name is used instead when there is no short form.
 */
package unnamed;

import android.os.Bundle;

import java.util.Set;

public final class EventForwarder implements MeasurementApi.EventListener {

	public final EventFilter eventSource;

	public EventForwarder(EventFilter eventSource) {

		super();
		this.eventSource = eventSource;
	}

	@Override
	public final void onEvent(String origin, String packageName, Bundle event, long timestamp) {
		// Names outside the filter's set are dropped without any callback.
		if (this.eventSource.eventNames.contains(packageName)) {
			Bundle extras = new Bundle();
			Set<String> allNames = EventNames.all;
			String shortName = LayoutInflaters.toShortName(packageName);
			if (shortName == null) {
				shortName = packageName;
			}

			extras.putString("events", shortName);
			((EventCallback) this.eventSource.callback).dispatch(2, extras);
		}
	}
}
