/*
 * Tracks the app's screen theme as an observable value and keeps, for each navigation tab, a stack
 * of theme choices. The system theme comes from the configuration's night mode or from a toggle.
 * Applying it changes the screen theme only when the current tab's latest record did not pick its
 * own theme. Applying a predefined theme sets the screen theme, resolving DEFERRED to the system
 * theme, and records the choice for the current tab. Switching tabs restores that tab's latest
 * record. Readers get a read-only view that mirrors the writable field.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.res.Configuration;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import dk.tallazo.tv2regionerne.shared_entities.domain.config.NavigationTab;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme;

import java.util.HashMap;
import java.util.Stack;

public final class ThemeHolder {

	public static final ThemeHolder instance = new ThemeHolder();

	/**
	 * Writable source of the screen theme; it starts as LIGHT and never stores DEFERRED.
	 */
	public static final ThemeField screenThemeField = new ThemeField(Theme.LIGHT);

	/**
	 * Null until the first tab change. While it is null, predefined themes are applied but not
	 * recorded, and applyScreenTheme finds no record and always sets the theme.
	 */
	public static String currentTabId;

	/**
	 * No method in this class pops records, so each stack grows with every predefined theme
	 * applied on that tab.
	 */
	public static final HashMap<String, Stack<ThemeHistoryRecord>> themeHistoryByTab = new HashMap<>();

	public static final ObservableField<Theme> readOnlyScreenTheme = new ReadOnlyThemeField(screenThemeField);

	/** The screen theme as MediaView reads it (AppTheme.theme). */
	public static final ObservableField<Theme> theme = readOnlyScreenTheme;

	/**
	 * Unset until updateFromConfiguration or toggleTheme assigns it; getSystemTheme throws while
	 * it is null.
	 */
	public static Theme systemTheme;

	/** MediaView's binding pools for placeholder media, on a screen that keeps them; this holder keeps none. */
	public DataBindingPool<ViewDataBinding> videoBindingPool() {
		return null;
	}

	public DataBindingPool<ViewDataBinding> audioBindingPool() {
		return null;
	}

	/**
	 * Precondition: the system theme must have been assigned first. Otherwise this throws an
	 * uninitialized-property exception, which affects every caller that resolves DEFERRED.
	 */
	public final Theme getSystemTheme() {
		Theme theme;
		if (ThemeHolder.systemTheme != null) {
			theme = ThemeHolder.systemTheme;
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("systemTheme");
			throw null;
		}

		return theme;
	}

	public static void applyPredefinedThemeDefaults(ThemeHolder themeHolder, Theme theme, int mask) {

		// Bit 1 of the mask replaces the given theme with DEFERRED, so mask 1 resolves to the
		// system theme.
		if ((mask & 1) != 0) {
			theme = Theme.DEFERRED;
		}

		themeHolder.applyPredefinedTheme(theme);
	}

	public final void applyPredefinedTheme(Theme predefinedTheme) {

		Intrinsics.checkNotNullParameter(predefinedTheme, "predefinedTheme");
		// ownTheme is recorded so that later system-theme changes know whether this tab chose its
		// own theme.
		boolean ownTheme = predefinedTheme != Theme.DEFERRED;
		if (!ownTheme) {
			predefinedTheme = this.getSystemTheme();
		}

		screenThemeField.set(predefinedTheme);
		String tabId = ThemeHolder.currentTabId;
		// With no current tab, the theme is shown but not remembered.
		if (tabId != null) {

			instance.pushHistory(predefinedTheme, ownTheme, tabId);
		}

	}

	public final void onNavigationTabChanged(NavigationTab navigationTab) {

		Intrinsics.checkNotNullParameter(navigationTab, "navigationTab");
		// The current tab is updated even when it has no history, so later predefined themes are
		// recorded under it.
		currentTabId = navigationTab.getId();
		Stack<ThemeHistoryRecord> stack = themeHistoryByTab.get(navigationTab.getId());
		ThemeHistoryRecord record;
		if (stack == null) {
			record = null;
		} else {
			record = CollectionsKt.lastOrNull(stack);
		}

		// With no record, the screen keeps whatever theme the previous tab left.
		if (record != null) {
			if (record.ownTheme) {
				screenThemeField.set(record.theme);
			} else {
				// A deferred record follows the present system theme, not the one in force when it
				// was saved, so a toggle made on another tab shows here.
				screenThemeField.set(this.getSystemTheme());
			}

		}
	}

	public final void pushHistory(Theme theme, boolean ownTheme, String tabId) {

		HashMap<String, Stack<ThemeHistoryRecord>> themeHistoryByTab = ThemeHolder.themeHistoryByTab;
		Stack<ThemeHistoryRecord> stack = themeHistoryByTab.get(tabId);
		if (stack == null) {
			stack = new Stack<>();
			stack.push(new ThemeHistoryRecord(theme, ownTheme));
			themeHistoryByTab.put(tabId, stack);
		} else {
			stack.push(new ThemeHistoryRecord(theme, ownTheme));
		}

	}

	public final void updateFromConfiguration(Configuration configuration) {

		Theme theme = Theme.DARK;
		// 0x30 masks the night-mode bits of uiMode, 32 means night mode is on
		boolean nightMode = (configuration.uiMode & 48) == 32;
		// Night mode always gives DARK; otherwise one build variant uses LIGHT and the others use
		// DARK. For example, uiMode 0x21 masks to 0x20, which means night and gives DARK.
		if (!nightMode) {
			if (BuildInfo.isNews()) {
				theme = Theme.LIGHT;
			} else {
				theme = Theme.DARK;
			}
		}

		systemTheme = theme;
		this.applyScreenTheme(theme);
	}

	public final void toggleTheme() {

		// Throws if the system theme was never set.
		Theme current = this.getSystemTheme();
		Theme toggled;
		switch (current) {
			case LIGHT:
			case DEFERRED:
				toggled = Theme.DARK;
				break;
			// In one build variant DARK stays DARK, so toggling there changes nothing.
			case DARK:
				if (BuildInfo.isPlay()) {
					toggled = Theme.DARK;
				} else {
					toggled = Theme.LIGHT;
				}
				break;
			default:
				throw new NoWhenBranchMatchedException();
		}

		// The new system theme is saved even when the current tab keeps its own theme and the
		// screen does not change.
		systemTheme = toggled;
		this.applyScreenTheme(toggled);
	}

	public final void applyScreenTheme(Theme theme) {

		// Only the current tab's most recent record matters; older records are ignored.
		Stack<ThemeHistoryRecord> stack = ThemeHolder.themeHistoryByTab.get(ThemeHolder.currentTabId);
		ThemeHistoryRecord record;
		if (stack == null) {
			record = null;
		} else {
			record = CollectionsKt.lastOrNull(stack);
		}

		// a tab that chose its own theme keeps it
		if (record == null || !record.ownTheme) {
			screenThemeField.set(theme);
		}

	}

	public static final class ThemeField extends ObservableField<Theme> {

		public ThemeField(Theme value) {
			super(value);
		}

		@Override
		public void set(Theme value) {
			// In debug builds DEFERRED fails loudly; in other builds it is ignored and the old
			// value stays.
			if (BuildInfo.isDebug() && value == Theme.DEFERRED) {
				throw new IllegalStateException("screenTheme cannot take value DEFERRED");
			} else {
				if (value != Theme.DEFERRED) {
					super.set(value);
				}

			}
		}
	}

	public static final class ReadOnlyThemeField extends ObservableField<Theme> {

		public ReadOnlyThemeField(ObservableField<Theme> screenTheme) {
			// Passing the writable field as a dependency makes this field notify its own callbacks
			// whenever the screen theme changes.
			super((new Observable[]{screenTheme}));
		}

		@Override
		public Theme get() {
			// Reads always come from the shared writable field, so this view never holds a value
			// of its own.
			return screenThemeField.get();
		}

		@Override
		public void set(Theme value) {
			// Writes are refused: they throw in debug builds and do nothing otherwise.
			if (BuildInfo.isDebug()) {
				throw new IllegalStateException("Attempt to change theme through read-only property");
			}
		}

		@Override
		public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {

			Intrinsics.checkNotNullParameter(callback, "callback");
			super.addOnPropertyChangedCallback(new WeakPropertyChangedCallback(callback));
		}

		@Override
		public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {

			Intrinsics.checkNotNullParameter(callback, "callback");
			super.removeOnPropertyChangedCallback(new WeakPropertyChangedCallback(callback));
		}
	}

	/**
	 * Mutable pair of a theme and whether the tab chose it itself; equality compares both fields.
	 */
	public static final class ThemeHistoryRecord {

		public Theme theme;
		public boolean ownTheme;

		public ThemeHistoryRecord(Theme theme, boolean ownTheme) {

			super();
			Intrinsics.checkNotNullParameter(theme, "theme");
			this.theme = theme;
			this.ownTheme = ownTheme;
		}

		@Override
		public String toString() {
			return new StringBuilder("ThemeHistoryRecord(theme=").append(this.theme).append(", ownTheme=").append(this.ownTheme).append(')').toString();
		}

		@Override
		public int hashCode() {

			int result = this.theme.hashCode() * 31;
			int own = this.ownTheme ? 1 : 0;
			// Adds 1 when ownTheme is set, so the same theme with and without ownTheme hashes one
			// apart.
			return result + (own != 0 ? 1 : own);
		}

		@Override
		public boolean equals(Object other) {
			boolean result;
			if (this != other) {
				check:
				{
					if (other instanceof ThemeHolder.ThemeHistoryRecord) {
						ThemeHolder.ThemeHistoryRecord that = (ThemeHolder.ThemeHistoryRecord) other;
						if (this.theme == that.theme && this.ownTheme == that.ownTheme) {
							break check;
						}
					}

					result = false;
					return result;
				}
			}

			result = true;
			return result;
		}
	}
}
