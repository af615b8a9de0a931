/*
 * Adapts a toolbar to the action-bar interface. Title, subtitle, display options, navigation icon
 * and overflow calls pass straight through to a toolbar decor wrapper. Menu events go to the
 * window callback as panel 0. The menu is built lazily: ensureMenu installs the menu callbacks
 * once. Rebuilds are posted to the next animation frame through a runnable that clears the menu
 * and refills it from the window callback. Visibility changes reach the registered listeners only
 * on real transitions, and onDestroy drops any pending rebuild.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Objects;
import java.util.WeakHashMap;

public class ToolbarActionBarWrapper extends BaseActionBar {

	public final ToolbarDecor toolbarWrapper;

	public final Window.Callback windowCallback;

	public boolean menuPrepared;
	public ArrayList<BaseActionBar.MenuVisibilityListener> listeners = new ArrayList<>();
	/**
	 * Set once ensureMenu has installed the callbacks, so they are never installed twice.
	 */
	public boolean menuCreated;
	public final CompatDelegate.MenuCallback toolbarCallback;
	/**
	 * The last visibility sent to listeners. It starts false, so an initial false is never
	 * dispatched.
	 */
	public boolean visible;
	/**
	 * Rebuilds the menu from the window callback. It is posted rather than run directly, and any
	 * pending copy is removed first, so several invalidations before the next frame lead to a
	 * single rebuild.
	 */
	public final Runnable menuInvalidator = new Runnable() {
		@Override
		public void run() {
			ToolbarActionBarWrapper wrapper = ToolbarActionBarWrapper.this;
			Menu menu = wrapper.ensureMenu();
			MenuBuilder menuBuilder;
			if (menu instanceof MenuBuilder) {
				menuBuilder = (MenuBuilder) menu;
			} else {
				menuBuilder = null;
			}

			// The calls before and after the rebuild are paired, and the finally block runs the
			// second one even if populating the menu throws.
			if (menuBuilder != null) {
				menuBuilder.y();
			}

			try {
				menu.clear();
				// If creating or preparing panel 0 declines, the menu is emptied so no partly
				// built items remain. Short-circuiting means prepare is not called when create
				// fails.
				if (!wrapper.windowCallback.onCreatePanelMenu(0, menu) || !wrapper.windowCallback.onPreparePanel(0, null, menu)) {
					menu.clear();
				}
			} finally {
				if (menuBuilder != null) {
					menuBuilder.x();
				}

			}

		}
	};

	public ToolbarActionBarWrapper(Toolbar toolbar, CharSequence title, Window.Callback callback) {
		super();
		// Toolbar item clicks go to the window callback as selections on panel 0.
		Toolbar.OnMenuItemClickListener menuItemClickListener = new Toolbar.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				return ToolbarActionBarWrapper.this.windowCallback.onMenuItemSelected(0, item);
			}
		};
		this.toolbarWrapper = new androidx.appcompat.widget.d(toolbar, false);
		// A null callback fails here, before it is stored or handed to the wrapper.
		Objects.requireNonNull(callback);
		this.windowCallback = callback;
		((androidx.appcompat.widget.d) this.toolbarWrapper).l = callback;
		toolbar.setOnMenuItemClickListener(menuItemClickListener);
		if (!((androidx.appcompat.widget.d) this.toolbarWrapper).h) {
			((androidx.appcompat.widget.d) this.toolbarWrapper).y(title);
		}

		// A callback with no overridden members, kept for the delegate's menu callback slot.
		this.toolbarCallback = new ToolbarEmptyCallback();
	}

	@Override
	public boolean closeOptionsMenu() {
		return this.toolbarWrapper.hideOverflowMenu();
	}

	@Override
	public boolean collapseActionView() {
		// Returns true only when an expanded action view was actually collapsed.
		boolean hasExpanded = this.toolbarWrapper.hasExpandedActionView();
		if (hasExpanded) {
			this.toolbarWrapper.collapseActionView();
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void dispatchMenuVisibilityChanged(boolean isVisible) {
		// Repeated values are suppressed, so listeners hear only transitions.
		if (isVisible != this.visible) {
			this.visible = isVisible;
			// The size is read once, so listeners added during dispatch are not notified in this
			// pass.
			int size = this.listeners.size();
			for (int i = 0; i < size; ++i) {
				this.listeners.get(i).onMenuVisibilityChanged(isVisible);
			}

		}
	}

	@Override
	public void setDisplayHomeAsUpEnabled(boolean value) {
		// 4 is the home-as-up display option bit
		int options = value ? 4 : 0;
		int current = this.toolbarWrapper.getDisplayOptions();
		// Only bit 4 changes. With current options 6, true gives 4 | 2 = 6 and false gives 6 & ~4
		// = 2; all other bits are kept.
		this.toolbarWrapper.setDisplayOptions(options & 4 | ~4 & current);
	}

	@Override
	public void setSubtitle(CharSequence title) {
		this.toolbarWrapper.setSubtitle(title);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public void setTitle(CharSequence title) {
		this.toolbarWrapper.setTitle(title);
	}

	@Override
	public int getDisplayOptions() {
		return this.toolbarWrapper.getDisplayOptions();
	}

	@Override
	public Context getThemedContext() {
		Context context = this.toolbarWrapper.getContext();
		return context;
	}

	@Override
	public void setDefaultDisplayHomeAsUpEnabled(boolean value) {
	}

	@Override
	public void setHomeAsUpIndicator(int toolbarIconResId) {
		this.toolbarWrapper.setNavigationIcon(toolbarIconResId);
	}

	@Override
	public void setWindowTitle(CharSequence windowTitle) {
		this.toolbarWrapper.setWindowTitle(windowTitle);
	}

	@Override
	public boolean invalidateOptionsMenu() {
		// Removing first ensures at most one rebuild is pending.
		this.toolbarWrapper.getViewGroup().removeCallbacks(this.menuInvalidator);
		ViewGroup group = this.toolbarWrapper.getViewGroup();
		Runnable invalidator = this.menuInvalidator;
		WeakHashMap<View, PropertyAnimatorWrapper> animators = ViewSupport.animators;
		// Runs the rebuild on the next animation frame, not synchronously.
		ViewSupport.Api16.postOnAnimation(group, invalidator);
		return true;
	}

	@Override
	public void setShowHideAnimationEnabled(boolean value) {
	}

	@Override
	public boolean onKeyShortcut(int keyCode, KeyEvent event) {
		// Getting the menu here may create it, so a shortcut alone is enough to build the menu.
		Menu menu = this.ensureMenu();
		if (menu != null) {
			int deviceId;
			if (event != null) {
				deviceId = event.getDeviceId();
			} else {
				// -1 loads the virtual keyboard map when there is no event.
				deviceId = -1;
			}

			int keyboardType = KeyCharacterMap.load(deviceId).getKeyboardType();
			boolean qwerty;
			// keyboard type 1 is numeric
			if (keyboardType != 1) {
				qwerty = true;
			} else {
				qwerty = false;
			}

			menu.setQwertyMode(qwerty);
			// Any keyboard type other than numeric selects qwerty shortcuts before the lookup.
			return menu.performShortcut(keyCode, event, 0);
		} else {
			return false;
		}
	}

	@Override
	public boolean onMenuKeyEvent(KeyEvent keyCode) {

		// action 1 is ACTION_UP
		if (keyCode.getAction() == 1) {
			this.toolbarWrapper.showOverflowMenu();
		}

		// Always reports the event as consumed, key-down events included.
		return true;
	}

	@Override
	public boolean openOptionsMenu() {
		boolean shown = this.toolbarWrapper.showOverflowMenu();
		if (shown) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Later calls skip setup and just return the toolbar's current menu.
	 */
	public final Menu ensureMenu() {
		if (!this.menuCreated) {
			this.toolbarWrapper.setMenuCallbacks(new MenuBuilderCallback(), new MenuPresenterCallback());
			this.menuCreated = true;
		}

		return this.toolbarWrapper.getMenu();
	}

	@Override
	public void onDestroy() {
		// Without this, a posted rebuild could still run after the action bar is destroyed.
		this.toolbarWrapper.getViewGroup().removeCallbacks(this.menuInvalidator);
	}

	/**
	 * isDispatching guards against re-entry: a close that arrives while one is being handled does
	 * nothing, so the window hears one close.
	 */
	public final class MenuBuilderCallback implements MenuPresenter.Callback {
		public boolean isDispatching;

		@Override
		public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
			if (!this.isDispatching) {
				this.isDispatching = true;
				ToolbarActionBarWrapper.this.toolbarWrapper.dismissPopupMenus();
				// 108 is the action bar window feature
				ToolbarActionBarWrapper.this.windowCallback.onPanelClosed(108, menu);
				this.isDispatching = false;
			}

		}

		@Override
		public boolean onOpenSubMenu(MenuBuilder subMenu) {

			// Always reports the submenu as handled after telling the window.
			ToolbarActionBarWrapper.this.windowCallback.onMenuOpened(108, subMenu);
			return true;
		}
	}

	public final class MenuPresenterCallback implements MenuBuilder.Callback {
		@Override
		public void onMenuModeChange(MenuBuilder menu) {

			// While the overflow is showing, a mode change reports the panel closed; otherwise it
			// reports the menu opened, but only if preparing panel 0 succeeds.
			if (ToolbarActionBarWrapper.this.toolbarWrapper.isOverflowMenuShowing()) {
				ToolbarActionBarWrapper.this.windowCallback.onPanelClosed(108, menu);
			} else if (ToolbarActionBarWrapper.this.windowCallback.onPreparePanel(0, null, menu)) {
				ToolbarActionBarWrapper.this.windowCallback.onMenuOpened(108, menu);
			}

		}

		@Override
		public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
			// Declines every item here; item clicks reach the window through the toolbar's click
			// listener instead.
			return false;
		}
	}

	public class ToolbarEmptyCallback implements CompatDelegate.MenuCallback {
	}

}
