/*
 * Runnable that carries three untyped objects and a kind code, and casts them according to the
 * kind when run. Kind 0 publishes a new media period queue to an analytics queue tracker. Any
 * other kind reports a session manager error to a DRM listener, using the dispatcher's window
 * index and period id. The casts assume the constructor received objects that match the kind;
 * otherwise run throws ClassCastException.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Objects;

public final class ListUpdateTask implements Runnable {

    public final int kind;

    public final Object target;

    public final Object source;

    public final Object payload;

    public ListUpdateTask(Object target, Object source, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.source = source;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Every value other than 0 takes the DRM error branch.
        switch (this.kind) {
            case 0:
                PeriodQueue periodQueue = (PeriodQueue) this.target;
                FrozenList.Builder builder = (FrozenList.Builder) this.source;
                MediaSourceInfo.PeriodId readingPeriod = (MediaSourceInfo.PeriodId) this.payload;
                AnalyticsDispatcher analytics = periodQueue.analytics;
                AbstractCollection periods = builder.build();
                AnalyticsDispatcher.QueueTracker tracker = analytics.queueTracker;
                PlayerHandle player = analytics.player;
                Objects.requireNonNull(player);
                Objects.requireNonNull(tracker);
                // The queue is copied into an immutable list. When it is non-empty, its first
                // entry becomes the playing period and the reading period must be non-null. An
                // empty queue leaves both periods as they were.
                tracker.mediaPeriodQueue = FrozenList.copyOf(periods);
                if (!periods.isEmpty()) {
                    tracker.playingMediaPeriod = (MediaSourceInfo.PeriodId) ((ArrayBackedList) periods).get(0);
                    Objects.requireNonNull(readingPeriod);
                    tracker.readingMediaPeriod = readingPeriod;
                }
                // The current player period is derived only if it is not already known. After
                // that, the tracker's timelines are refreshed from the player's current timeline.
                if (tracker.currentPlayerMediaPeriod == null) {
                    tracker.currentPlayerMediaPeriod = AnalyticsDispatcher.QueueTracker.findCurrentPlayerMediaPeriod(player, tracker.mediaPeriodQueue, tracker.playingMediaPeriod, tracker.period);
                }
                tracker.updateMediaPeriodTimelines(player.getCurrentTimeline());
                return;
            default:
                DrmEventListener.Dispatcher dispatcher = (DrmEventListener.Dispatcher) this.target;
                DrmEventListener listener = (DrmEventListener) this.source;
                Exception error = (Exception) this.payload;
                listener.onSessionManagerError(dispatcher.windowIndex, dispatcher.mediaPeriodId, error);
                return;
        }
    }
}
