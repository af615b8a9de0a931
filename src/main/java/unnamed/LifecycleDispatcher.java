/*
 * Fans lifecycle events out to observers held in a weak set, so an observer that nothing else
 * references can be dropped without a removeObserver call.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class LifecycleDispatcher implements ObserverRegistry {
  public final Set<LifecycleObserver> observers =
      Collections.newSetFromMap(new WeakHashMap<LifecycleObserver, Boolean>());

  public boolean paused;
  public boolean destroyed;

  @Override
  public void addObserver(final LifecycleObserver observer) {
    observers.add(observer);

    // A late observer gets the current state at once, and destroyed wins over paused;
    // dispatchStart never clears destroyed.
    if (destroyed) {
      observer.onDestroy();
    } else if (paused) {
      observer.onPause();
    } else {
      observer.onStart();
    }
  }

  @Override
  public void removeObserver(final LifecycleObserver observer) {
    observers.remove(observer);
  }

  public void dispatchStart() {
    paused = false;

    for (final LifecycleObserver observer : Snapshots.copyOf(observers)) {
      observer.onStart();
    }
  }

  public void dispatchPause() {
    paused = true;

    for (final LifecycleObserver observer : Snapshots.copyOf(observers)) {
      observer.onPause();
    }
  }

  public void dispatchDestroy() {
    destroyed = true;

    for (final LifecycleObserver observer : Snapshots.copyOf(observers)) {
      observer.onDestroy();
    }
  }
}
