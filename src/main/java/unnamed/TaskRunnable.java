/*
 * Runs one of several small actions chosen by kind, with its two operands passed as untyped
 * objects and cast only when run. Kind 0 finishes a job on a JobInfoSchedulerService, kind 3 hands
 * the first operand to Failures.fail, and every other kind runs an optional callback and then
 * hides a view.
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.media.MediaCodec;
import android.view.View;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskRunnable(final Object first, final Object second, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final JobService jobInfoSchedulerService = (JobInfoSchedulerService)this.first;
                final JobParameters jobParameters = (JobParameters)this.second;
                // false tells the JobScheduler not to reschedule this job.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
            }
            case 3:
                Failures.fail(this.first);
                // throw null raises a NullPointerException, so this case never returns normally.
                throw null;
            default: {
                // Operands of the wrong type fail these casts with ClassCastException, and a null
                // view fails the check below.
                final Function0 onHidden = (Function0)this.first;
                final View view = (View)this.second;
                Intrinsics.checkNotNullParameter(view, "$this_hideView");
                if (onHidden != null) {
                    onHidden.invoke();
                }
                view.setVisibility(View.GONE);
                return;
            }
        }
    }
}
