/*
 * Base for resources that pass lifecycle events (bind, state change, update, release) on to
 * registered listeners, handing each one the resource, a state and the sticky flag. bindState
 * stores the state that update and release later send; dispatchRelease clears it again.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

public abstract class ObservableResource implements Resource {
    public final boolean sticky;
    public final ArrayList<ResourceListener> listeners;
    public int count;
    public ResourceState state;

    public ObservableResource(boolean sticky) {
        this.sticky = sticky;
        this.listeners = new ArrayList<>(1);
    }

    @Override
    public final void addListener(ResourceListener listener) {
        Objects.requireNonNull(listener);

        // Duplicates are found by equals and ignored, so count grows only for new listeners.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
            this.count++;
        }
    }

    @Override
    public Map getExtras() {
        return Collections.emptyMap();
    }

    public final void dispatchUpdate(int flags) {
        ResourceState state = this.state;
        // The loops run up to count, which addListener keeps equal to the list size.
        for (int i = 0; i < count; i++) {
            listeners.get(i).onUpdate(this, state, sticky, flags);
        }
    }

    public final void dispatchRelease() {
        ResourceState state = this.state;
        for (int i = 0; i < count; i++) {
            listeners.get(i).onRelease(this, state, sticky);
        }
        // After release the state stays null until bindState runs again, so an update in between
        // passes null.
        this.state = null;
    }

    public final void dispatchStateChange(ResourceState state) {
        for (int i = 0; i < count; i++) {
            listeners.get(i).onStateChange(this, state, sticky);
        }
    }

    public final void bindState(ResourceState state) {
        this.state = state;
        for (int i = 0; i < count; i++) {
            listeners.get(i).onBind(this, state, sticky);
        }
    }
}
