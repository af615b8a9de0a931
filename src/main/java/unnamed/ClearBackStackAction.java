/*
 * A Runnable that empties a FragmentManager's back stack with a single pop.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

/** Pops a tab's pages back to its root page. */
public final class ClearBackStackAction implements Runnable {
    public final FragmentManager fragmentManager;

    public ClearBackStackAction(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void run() {
        // Popping inclusively to the first entry's id removes every entry, for example 3 entries
        // down to 0. An empty back stack is left untouched.
        if (this.fragmentManager.getBackStackEntryCount() > 0) {
            this.fragmentManager.popBackStack(this.fragmentManager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }
}
