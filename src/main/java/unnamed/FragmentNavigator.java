/*
 * Runs the fragment transactions that show a page, and holds back actions while the fragment
 * manager's state is saved.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import dk.tallazo.tv2regionerne.shared_entities.R;

import kotlin.Pair;

/**
 * Shows a page in a tab's fragment manager. show$default is the call with defaults, each bit of
 * mask (from 2, the container) taking a parameter's default: the tab's container R.id.content,
 * added to the back stack, no tag, no shared element, replacing the page shown.
 */
public final class FragmentNavigator {
    private FragmentNavigator() {
    }

    public static void show(FragmentManager fragmentManager, Fragment fragment, int container, boolean addToBackStack,
            String tag, Pair<View, String> sharedElement, boolean add) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A shared element is added only when its view is present; its second value is the
        // transition name.
        if (sharedElement != null && sharedElement.getFirst() != null) {
            transaction.addSharedElement(sharedElement.getFirst(), sharedElement.getSecond());
        }
        if (add) {
            transaction.add(container, fragment, tag);
        } else {
            transaction.replace(container, fragment, tag);
        }
        // The back stack entry takes the same tag, so a null tag gives an unnamed entry.
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    public static void show$default(FragmentManager fragmentManager, Fragment fragment, int container, boolean addToBackStack,
            String tag, Pair<View, String> sharedElement, boolean add, int mask) {
        // For mask 26 (bits 2, 8 and 16), the page goes to R.id.content with no tag or shared
        // element, while addToBackStack and add keep the values passed. Bit 4 forces the back
        // stack on and bit 32 forces add off.
        show(fragmentManager, fragment, (mask & 2) != 0 ? R.id.content : container, (mask & 4) != 0 || addToBackStack,
                (mask & 8) != 0 ? null : tag, (mask & 16) != 0 ? null : sharedElement, (mask & 32) == 0 && add);
    }

    /** Runs action once the fragment manager may change its state (now, unless its state is saved). */
    public static void runWhenReady(FragmentManager fragmentManager, Runnable action) {
        // With a saved state the action is dropped, and nothing here runs it later.
        if (fragmentManager.isStateSaved()) {
            return;
        }
        action.run();
    }
}
