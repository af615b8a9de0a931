/*
 * Adapts a Runnable to Callable, returning null after running it.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class RunnableCallable extends FutureBase implements Callable {
  public RunnableCallable(Runnable runnable) {
    super(runnable);
  }
  
  @Override
  public Object call() throws Exception {
    // The running thread is recorded first, and the finally block sets DONE and clears it even
    // when run throws.
    runner = Thread.currentThread();
    try {
      runnable.run();
    } finally {
      lazySet(DONE);
      runner = null;
    }
    return null;
  }
}
