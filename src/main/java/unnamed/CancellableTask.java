/*
 * Abstract task base holding optional API feature stages, a flag for whether they apply, and a
 * priority, with a mutable builder that collects a remote call and these settings.
 */
package unnamed;

public abstract class CancellableTask<A, ResultT> {
    public final boolean hasStages;
    public final ApiFeature[] stages;
    public final int priority;

    /**
     * Constructs a new CancellableTask object.
     */
    public CancellableTask(final ApiFeature[] stages, final boolean hasStages, final int priority) {
        this.stages = stages;
        // A null stages array forces hasStages to false whatever the argument says.
        this.hasStages = (stages != null) && hasStages;
        this.priority = priority;
    }

    /**
     * Builder for CancellableTask objects.
     */
    public static class Builder<A, ResultT> {
        public RemoteCall<A, CompletionSource<ResultT>> task;
        public ApiFeature[] stages;
        public boolean hasStages = true;
        public int priority = 0;

        public CancellableTask<A, ResultT> build() {
            ArgChecks.checkArgument(task != null, "execute parameter required");
            return new BuiltTask(this, stages, hasStages, priority);
        }
    }
}
