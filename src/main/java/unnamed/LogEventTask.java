/*
 * Logs an event through the measurement service client when run. run checks the client's thread
 * and readiness, builds app metadata, and passes a ServiceQueryTask carrying origin, name,
 * metadata and params to runOnService. The four fields are fixed at construction.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class LogEventTask implements Runnable {
    public final EventParams params;
    public final String origin;
    public final String name;
    public final AppMeasurementDynamiteService service;
    
    public LogEventTask(final AppMeasurementDynamiteService service, final EventParams params, final String origin, final String name) {
        this.service = service;
        this.params = params;
        this.origin = origin;
        this.name = name;
    }
    
    @Override
    public final void run() {
        final MeasurementServiceClient client = this.service.a.getServiceClient();
        final EventParams params = this.params;
        final String origin = this.origin;
        final String name = this.name;
        // Both checks run before metadata is built and before the task is queued.
        client.checkThread();
        client.checkReady();
        final AppMetadata metadata = client.buildAppMetadata(false);
        client.runOnService(new ServiceQueryTask(client, origin, name, metadata, params));
    }
}
