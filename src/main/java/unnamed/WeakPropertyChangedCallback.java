/*
 * Property-change callback that holds its target only through a WeakReference and forwards events
 * while the target is still reachable. Equality and hash follow the current referent, so two
 * wrappers around the same callback compare equal and hash alike. Once a referent is cleared,
 * wrappers compare by null and hash to 0.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import androidx.databinding.Observable;

import java.lang.ref.WeakReference;

public final class WeakPropertyChangedCallback
    extends Observable.OnPropertyChangedCallback {
  public final WeakReference<Observable.OnPropertyChangedCallback> callbackRef;
  public WeakPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
    this.callbackRef = new WeakReference(callback);
  }
  
  public boolean equals(Object other) {
    return ((other instanceof WeakPropertyChangedCallback)) && (Intrinsics.areEqual(((WeakPropertyChangedCallback)other).callbackRef.get(), this.callbackRef.get()));
  }
  
  public int hashCode() {
    Object referent = this.callbackRef.get();
    if (referent != null) {
      return referent.hashCode();
    }
    return 0;
  }
  
  public void onPropertyChanged(Observable observable, int propertyId) {
    Observable.OnPropertyChangedCallback callback = this.callbackRef.get();
    // Once the target has been collected, events are dropped silently.
    if (callback != null) {
      callback.onPropertyChanged(observable, propertyId);
    }
  }
}
