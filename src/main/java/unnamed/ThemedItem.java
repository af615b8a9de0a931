/*
 * Base for list items. Each item has a label, an empty item list and an observable theme: either
 * its own theme or the shared screen theme field when the style asks for a deferred one.
 * Subclasses supply item and layout ids and may override the bind, recycle, theme-change, resume
 * and pause hooks. Click actions go to ActionDispatcher, and identity is the label hash plus the
 * layout id.
 */
package unnamed;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Action;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Style;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

/* Base class for list items that have a label and a theme; a deferred theme follows the shared screen theme. */
public abstract class ThemedItem
{
    public final ObservableField<Theme> theme;
    public final Observable.OnPropertyChangedCallback themeCallback;
    public final List<Object> items;
    public String label;
    
    public ThemedItem(final Style style) {
        this.label = "";
        this.items = CollectionsKt.emptyList();
        ObservableField<Theme> observableField;
        // A deferred style shares ThemeHolder.readOnlyScreenTheme, so every deferred item sees the
        // same value, while any other style gets a private field holding that theme.
        if (style.getTheme() == Theme.DEFERRED) {
            observableField = ThemeHolder.readOnlyScreenTheme;
        }
        else {
            observableField = new ObservableField<Theme>(style.getTheme());
        }
        this.theme = observableField;
        // The callback only forwards to onThemeChanged. It is not registered here, and unbind
        // removes it from the theme field.
        this.themeCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(final Observable observable, final int n) {
                onThemeChanged();
            }
        };
    }
    
    public abstract int getItemId();
    
    public abstract int getLayoutId();
    
    public String getLabel() {
        return this.label;
    }
    
    public List<Object> getItems() {
        return this.items;
    }
    
    public void onBind() {
    }
    
    public void onRecycle() {
    }
    
    public void onThemeChanged() {
    }

    /** Called when the page resumes, for items that play media. */
    public void resume() {
    }

    /** Called when the page pauses, for items that play media. */
    public void pause() {
    }
    
    public final void performAction(final Action action) {
        if (action == null) {
            // A null action is only logged, never dispatched.
            Timber.Forest.i("OnClick invoked but Action is null");
        }
        else {
            ActionDispatcher.INSTANCE.dispatch(new ActionRequest(action));
        }
    }
    
    @Override
    public boolean equals(final Object o) {
        // Equality reduces to hash equality, so items of any subclasses with the same label and
        // layout id are equal.
        return o instanceof ThemedItem && (o == this || this.hashCode() == o.hashCode());
    }
    
    public void unbind() {
        this.theme.removeOnPropertyChangedCallback(this.themeCallback);
    }
    
    @Override
    public int hashCode() {
        final int layoutId = this.getLayoutId();
        // For example, an empty label hashes to 0, so an item with layout id 7 and no label gets
        // 7.
        return this.getLabel().hashCode() + layoutId;
    }
    
    public void setLabel(final String label) {
        // A null label throws here instead of being stored.
        Intrinsics.checkNotNullParameter(label, "<set-?>");
        this.label = label;
    }
}
