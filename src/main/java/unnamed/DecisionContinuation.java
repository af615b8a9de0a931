/*
 * Settles a race between a caller asking for the result and the task resuming, using one atomic
 * decision flag. Whichever side first moves the flag off undecided picks the path. If getResult
 * wins, it returns the suspended marker, and a later resumption is dispatched to the intercepted
 * delegate. If resumption wins, getResult returns the completed state directly. Each side may run
 * only once; a second call on the same side throws.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class DecisionContinuation<T> extends ScopedTask<T> {

	public static final AtomicIntegerFieldUpdater DECISION_UPDATER = AtomicIntegerFieldUpdater.newUpdater(DecisionContinuation.class, "_decision");
	// 0 = undecided, 1 = suspended, 2 = resumed
	private volatile int _decision = 0;

	public DecisionContinuation(TaskContext context, ResumableTask<? super T> uCont) {

		super(context, uCont);
	}

	@Override
	public void afterResume(Object state) {
		int decided;
		while (true) {
			int oldValue = _decision;
			decided = 0;
			if (oldValue != 0) {
				if (oldValue != 1) {
					throw new IllegalStateException("Already resumed".toString());
				}
				break;
			}
			// The loop retries only when the compare-and-set loses to a concurrent change; the
			// next pass then sees the flag the other side set.
			if (DECISION_UPDATER.compareAndSet(this, 0, 2)) {
				decided = 1;
				break;
			}
		}

		// resumed before the caller suspended: getResult will pick up the state
		if (decided != 0) {
			return;
		}

		// The caller has already returned the suspended marker, so the result must be delivered by
		// resuming the intercepted delegate.
		Dispatching.resumeWithDefaults(ListUtils.intercepted(delegate), ResourceColors.toResult(state, delegate), null, 2);
	}

	public final Object getResult() {
		int decided;
		while (true) {
			int oldDecision = _decision;
			decided = 0;
			if (oldDecision != 0) {
				if (oldDecision != 2) {
					throw new IllegalStateException("Already suspended".toString());
				}
				break;
			}
			// Winning this exchange means no result exists yet, so the caller must suspend and
			// wait for afterResume to dispatch.
			if (DECISION_UPDATER.compareAndSet(this, 0, 1)) {
				decided = 1;
				break;
			}
		}

		if (decided != 0) {
			return SuspendMarkers.COROUTINE_SUSPENDED;
		}

		// Reached only when resumption won, so the state is already final.
		Object state = getState();
		IncompleteState incomplete;
		if (state instanceof IncompleteState) {
			incomplete = (IncompleteState) state;
		} else {
			incomplete = null;
		}
		if (incomplete != null) {
			// An incomplete wrapper is unwrapped to its inner state before the failure check.
			state = incomplete.state;
		}
		if (state instanceof FailedState) {
			// A failed state is not returned; its cause is rethrown unchecked.
			throw sneakyThrow(((FailedState) state).cause);
		}
		return state;
	}

	@Override
	public void afterCompletion(Object state) {
		// Completion goes through the same decision path as resumption.
		this.afterResume(state);
	}

	// rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
		throw (E) thrown;
	}
}
