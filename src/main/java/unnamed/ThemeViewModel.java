/*
 * List item whose theme is the shared read-only screen theme from ThemeHolder. It is always shown
 * with the same layout resource id.
 */
package unnamed;

import androidx.databinding.ObservableField;

import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme;

public final class ThemeViewModel implements LayoutItem {
    public final ObservableField<Theme> theme = ThemeHolder.readOnlyScreenTheme;

    @Override
    public int getLayoutId() {
        return 2131624056;
    }
}
