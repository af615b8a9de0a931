/*
 * Wraps one untyped target object and reads it as a different type in each interface method: an
 * event logger in onEvent, a cast handler in onResult, a set in getItems and Resources in
 * transcode. Each method casts target to the type it needs. Calling a method whose type does not
 * match what the constructor stored throws ClassCastException.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Bundle;

import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class CastReasonHolder implements ResourceTranscoder, EventSink, ResultHandler {
    /**
     * Volatile, so a value written by one thread is visible to readers on other threads.
     */
    public static volatile CastReasonHolder instance;
    public Object target;

    public CastReasonHolder(Object target) {
        this.target = target;
    }

    /**
     * Kind 4 leaves target null, so a later getItems would throw NullPointerException when it
     * synchronizes on it. Every other kind starts with an empty HashSet.
     */
    public CastReasonHolder(int kind) {
        if (kind != 4) {
            this.target = new HashSet<>();
            return;
        }
    }

    public CastReasonHolder(Resources t) {
        this.target = t;
    }

    @Override
    public void onEvent(String str, Bundle bundle) {
        ((EventLogger) this.target).logEvent("", str, bundle);
    }

    @Override
    public void onResult(Object obj) {
        CastHandler handler = (CastHandler) this.target;
        Bundle bundle = (Bundle) obj;
        // Throws before the bundle is read if no target was stored.
        Objects.requireNonNull(handler);
        BundleKeys.read(bundle, "com.google.android.gms.cast.MAP_CAST_STATUS_CODES_TO_CAST_REASON_CODES");
    }

    public Set getItems() {
        // Locks on the set itself. The returned read-only view still reflects later changes to the
        // set.
        synchronized ((Set) this.target) {
            return Collections.unmodifiableSet((Set) this.target);
        }
    }

    @Override
    public Resource transcode(Resource resource, Options options) {
        return BitmapResources.obtain((Resources) this.target, resource);
    }
}
