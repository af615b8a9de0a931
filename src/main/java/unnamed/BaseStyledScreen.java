/*
 * Abstract themed item that either takes a given style or, with no argument, a style whose theme
 * is deferred.
 */
package unnamed;

import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Style;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme;

public abstract class BaseStyledScreen extends ThemedItem {

	public BaseStyledScreen() {
		// The default does not fix a theme; it leaves the theme to be resolved later.
		super(new Style(Theme.DEFERRED));
	}

	public BaseStyledScreen(Style style) {
		super(style);
	}
}
