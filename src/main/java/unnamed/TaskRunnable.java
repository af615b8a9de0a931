package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.media.MediaCodec;
import android.view.View;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.Objects;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskRunnable(final Object first, final Object second, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Dispatches on kind; first and second must have the types the chosen case casts them to, or
     * run fails with ClassCastException.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final JobService jobInfoSchedulerService = (JobInfoSchedulerService)this.first;
                final JobParameters jobParameters = (JobParameters)this.second;
                final int n = JobInfoSchedulerService.u;
                // Passing false reports the job as finished and asks for no reschedule.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
            }
            case 1: {
                final NameListener.Dispatcher dispatcher = (NameListener.Dispatcher)this.first;
                final String s = (String)this.second;
                final NameListener listener = dispatcher.listener;
                final int sdkInt = PlatformInfo.sdkInt;
                listener.onNameEvent(s);
                return;
            }
            case 2: {
                final CodecState codecState = (CodecState)this.first;
                final MediaCodec mediaCodec = (MediaCodec)this.second;
                final Object lock;
                // All reads and writes of shutdown and pendingCount happen under this lock, so two
                // callbacks cannot both see the count reach zero.
                lock = codecState.lock;
                synchronized (lock) {
                    Label_0119: {
                        if (!codecState.shutdown) {
                            codecState.pendingCount -= 1L;
                            final long pending = codecState.pendingCount;
                            // Only the call that brings the count to exactly zero flushes and
                            // starts the codec; a negative count means more callbacks than
                            // expected and is reported as an error.
                            if (pending <= 0L) {
                                if (pending < 0L) {
                                    codecState.onError(new IllegalStateException());
                                    break Label_0119;
                                }
                                codecState.flushPending();
                                // A null codec still flushes the pending work; only the start step
                                // is skipped.
                                if (mediaCodec != null) {
                                    try {
                                        mediaCodec.start();
                                    }
                                    catch (IllegalStateException ex) {
                                        codecState.onError(ex);
                                    }
                                    catch (Exception cause) {
                                        // Wraps any other failure so onError always receives an
                                        // IllegalStateException.
                                        codecState.onError(new IllegalStateException(cause));
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 3:
                Failures.fail(this.first);
                // Never reached normally: the throw only satisfies the compiler, since fail is
                // expected to throw.
                throw null;
            case 4: {
                final CountersListener.Dispatcher dispatcher = (CountersListener.Dispatcher)this.first;
                final Counters counters = (Counters)this.second;
                Objects.requireNonNull(dispatcher);
                // Entering and leaving the lock gives a happens-before edge with earlier writers
                // of counters before the listener reads it.
                synchronized (counters) {}
                final CountersListener listener = dispatcher.listener;
                final int sdkInt = PlatformInfo.sdkInt;
                listener.onCountersEvent(counters);
                return;
            }
            default: {
                final NoArgFunction onHidden = (NoArgFunction)this.first;
                final View view = (View)this.second;
                Checks.checkNotNullArgument(view, "$this_hideView");
                // The callback is optional; the view is hidden whether or not it is given.
                if (onHidden != null) {
                    onHidden.invoke();
                }
                view.setVisibility(View.GONE);
                return;
            }
        }
    }
}
