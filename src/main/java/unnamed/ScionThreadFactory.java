/*
 * Thread factory that delegates creation to the platform default factory and then gives every
 * thread the same fixed name, so threads from this factory can't be told apart by name.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class ScionThreadFactory implements ThreadFactory {

	public final ThreadFactory defaultFactory;

	@Override
	public final Thread newThread(Runnable runnable) {

		// Delegating keeps the default factory's thread group, normal priority and non-daemon
		// status.
		Thread thread = this.defaultFactory.newThread(runnable);
		thread.setName("ScionFrontendApi");
		return thread;
	}

	public ScionThreadFactory() {

		super();
		ThreadFactory factory = Executors.defaultThreadFactory();
		this.defaultFactory = factory;
	}
}
