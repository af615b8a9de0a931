/*
 * Recycles data-binding objects so callers can reuse them. acquire hands out the oldest pooled
 * binding, or a new one from the subclass if the pool is empty, and release unbinds a binding and
 * returns it to the pool. A single lock object guards the pool list for both calls.
 */
package unnamed;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class DataBindingPool<T extends ViewDataBinding> {
    public final Context context;
    public final Object lock;
    public final ArrayList<T> pool;
    /**
     * Read-only live view of pool: it reflects later changes to pool but cannot make any itself.
     */
    public final List<T> poolView;

    /**
     * Takes a binding out of the pool, or falls back to createBinding when the pool is empty;
     * creation runs while the lock is held.
     */
    public final T acquire() {
        T binding;
        synchronized (this.lock) {
            binding = this.pool.isEmpty() ? null : this.pool.remove(0);
            if (binding == null) {
                binding = createBinding(this.context);
            }
        }
        return binding;
    }

    public abstract T createBinding(Context context);

    public final void release(T viewDataBinding) {
        synchronized (this.lock) {
            // A binding already in the pool is never added twice. Debug and beta builds throw on a
            // repeat release, and other builds ignore it.
            if (!this.pool.contains(viewDataBinding)) {
                viewDataBinding.unbind();
                this.pool.add(viewDataBinding);
                return;
            }
            if (BuildInfo.isDebug() || BuildInfo.isBeta()) {
                throw new IllegalStateException(Intrinsics.stringPlus(Integer.toHexString(System.identityHashCode(viewDataBinding)), " instance is already in pool !"));
            }
        }
    }

    public DataBindingPool(Context context) {
        this.lock = new Object();
        this.context = context;
        this.pool = new ArrayList<>();
        this.poolView = Collections.unmodifiableList(this.pool);
    }
}
