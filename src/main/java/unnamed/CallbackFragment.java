/*
 * Fragment that holds named LifecycleCallback objects and passes its own lifecycle events on to
 * each of them. The state field follows the latest step: 1 created, 2 started, 3 resumed, 4
 * stopped, 5 destroyed. On save, each callback writes into its own sub-bundle stored under its
 * key. On create, each callback gets back the sub-bundle stored under that same key, so keys must
 * stay stable when the fragment is recreated.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import j$.util.DesugarCollections;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

public final class CallbackFragment extends BaseFragment2 implements LifecycleCallbackHost {

    /**
     * Weak keys and weak values let a fragment be found per activity without keeping the activity
     * or the fragment alive.
     */
    public static final WeakHashMap<FragmentActivity, WeakReference<CallbackFragment>> fragmentsByActivity = new WeakHashMap<>();
    public int state = 0;
    public Bundle savedState;
    /**
     * Callbacks are keyed by name, and the key doubles as the sub-bundle key for saved state.
     */
    public final Map<String, LifecycleCallback> lifecycleCallbacks = DesugarCollections.synchronizedMap(new ArrayMapCompat<>());

    @Override
    public final void onActivityResult(int n, int n2, Intent intent) {
        super.onActivityResult(n, n2, intent);
        for (LifecycleCallback lifecycleCallback : this.lifecycleCallbacks.values()) {
            lifecycleCallback.onActivityResult(n, n2, intent);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.state = 1;
        this.savedState = bundle;
        for (Map.Entry<String, LifecycleCallback> entry : this.lifecycleCallbacks.entrySet()) {
            // On first creation the bundle is null, so each callback receives null instead of
            // saved state.
            entry.getValue().c(bundle != null ? bundle.getBundle(entry.getKey()) : null);
        }
    }

    @Override
    public final void onDestroy() {
        this.called = true;
        this.state = 5;
        for (LifecycleCallback lifecycleCallback : this.lifecycleCallbacks.values()) {
            Objects.requireNonNull(lifecycleCallback);
        }
    }

    @Override
    public final void onResume() {
        this.called = true;
        this.state = 3;
        for (LifecycleCallback lifecycleCallback : this.lifecycleCallbacks.values()) {
            lifecycleCallback.d();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // A null bundle means there is nowhere to save, so no callback is asked for state.
        if (bundle == null) {
            return;
        }
        for (Map.Entry<String, LifecycleCallback> entry : this.lifecycleCallbacks.entrySet()) {
            // A fresh bundle per callback keeps the callbacks' saved keys from clashing with each
            // other.
            Bundle bundle2 = new Bundle();
            entry.getValue().e(bundle2);
            bundle.putBundle(entry.getKey(), bundle2);
        }
    }

    @Override
    public final void onStart() {
        this.called = true;
        this.state = 2;
        for (LifecycleCallback lifecycleCallback : this.lifecycleCallbacks.values()) {
            lifecycleCallback.f();
        }
    }

    @Override
    public final void onStop() {
        this.called = true;
        this.state = 4;
        for (LifecycleCallback lifecycleCallback : this.lifecycleCallbacks.values()) {
            lifecycleCallback.g();
        }
    }

    @Override
    public final Activity getActivity() {
        return this.getHostActivity();
    }

    @Override
    public final void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] stringArray) {
        super.dump(str, fileDescriptor, printWriter, stringArray);
        for (LifecycleCallback o : this.lifecycleCallbacks.values()) {
            Objects.requireNonNull(o);
        }
    }
}
