/*
 * Runs one scheduling attempt: finds the backend named by the target, lets it decorate the event,
 * persists the decorated event inside the scheduler's guarded critical section, then tells the
 * callback, passing null on success or the exception on failure.
 */
package unnamed;

/**
 * Runnable that hands an event to its registered transport backend.
 */
public final class EventScheduleTask implements Runnable {

    public final EventScheduler backend;
    public final TransportTarget request;
    public final ScheduleCallback callback;
    public final LoggedEvent event;

    public EventScheduleTask(EventScheduler backend, TransportTarget request, ScheduleCallback callback, LoggedEvent event) {
        this.backend = backend;
        this.request = request;
        this.callback = callback;
        this.event = event;
    }

    @Override public final void run() {
        EventScheduler backend = this.backend;
        TransportTarget request = this.request;
        ScheduleCallback callback = this.callback;

        LoggedEvent event = this.event;

        try {
            EventBackend backendInstance =
                backend.backendRegistry.get(request.getBackendName());
            // An unregistered name logs a warning and reports an IllegalArgumentException without
            // persisting anything.
            if (backendInstance == null) {
                String errorMsg =
                    String.format("Transport backend '%s' is not registered", request.getBackendName());
                EventScheduler.LOGGER.warning(errorMsg);
                callback.onSchedule(new IllegalArgumentException(errorMsg));
            } else {
                LoggedEvent encodedEvent =
                    backendInstance.decorate(event);
                backend.guard.runCriticalSection(new PersistEventTask(backend, request,
                        encodedEvent));
                // Success is reported only after the critical section has returned.
                callback.onSchedule(null);
            }
        } catch (Exception e) {
            // Any exception from lookup, decoration or persistence is logged with its message and
            // passed to the callback.
            EventScheduler.LOGGER.warning(
                StringBuilders.startWith("Error scheduling event ").append(e.getMessage()).toString());
            callback.onSchedule(e);
        }
    }
}
