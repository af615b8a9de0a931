/*
 * Routes navigation requests for the main activity. navigate dispatches on the destination's type:
 * a tab action selects the target tab and then posts the action, an onboarding destination opens a
 * dialog once, and a search destination opens a search fragment with a shared-element transition.
 * navigateUp and reset keep ThemeHolder's static per-tab theme stacks, keyed by the current tab
 * id, in step with the back stack. startFullScreenVideo launches the video activity with its
 * extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;

import dk.tallazo.tv2regionerne.feature_media.ui.fullscreenVideoPlayer.FullScreenVideoActivity;
import dk.tallazo.tv2regionerne.feature_settings.ui.MyNewsOnboardingDialogFragment;
import dk.tallazo.tv2regionerne.shared_entities.domain.config.NavigationTab;
import dk.tallazo.tv2regionerne.ui.MainActivity;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public final class MainNavigator extends NavigatorBase {
    public final MainActivity activity;

    /**
     * Fixed support manager used only for the onboarding dialog; other screens go through
     * getFragmentManager, which returns the activity's active manager and may be null.
     */
    public final FragmentManager fragmentManager;

    public MainNavigator(MainActivity activity) {
        super(activity);
        this.activity = activity;
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");
        this.fragmentManager = supportFragmentManager;
    }

    @Override
    public boolean navigate(Destination destination) {
        // The whole body sits in a try, so checked exceptions from reflective newInstance calls,
        // here and in showOnboarding, leave as unchecked throws through rethrowUnchecked.
        try {
            Intrinsics.checkNotNullParameter(destination, "destination");
            if (destination instanceof NavigationAction) {
                final NavigationAction navigationAction = (NavigationAction) destination;
                String dest = navigationAction.action.getDestinationTabId();
                if (dest != null) {
                    List<NavigationTab> list = this.activity.getViewModel().getTabs().get();
                    Integer destIndex = null;
                    if (list != null) {
                        // Linear search for the tab whose id equals dest, leaving -1 when none
                        // matches; e.g. tabs [home, news, sport] with dest "news" give 1, while a
                        // null tab list leaves destIndex null.
                        int i = 0;
                        Iterator<NavigationTab> iterator = list.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                i = -1;
                                break;
                            }
                            if (Intrinsics.areEqual(iterator.next().getId(), dest)) {
                                break;
                            }
                            i++;
                        }
                        destIndex = Integer.valueOf(i);
                    }
                    // The tab is switched only when it was found and is not already current;
                    // otherwise the current index is compared again, and a mismatch or null index
                    // is logged as an error, a match as info.
                    if (destIndex != null && destIndex.intValue() != -1 && activity.getViewModel().getCurrentTabIndex().get() != destIndex.intValue()) {
                        TabLayout.Tab tab = activity.getBinding().tabLayout.getTabAt(destIndex);
                        activity.getBinding().tabLayout.selectTab(tab, true);
                    } else {
                        int tabIndex = activity.getViewModel().getCurrentTabIndex().get();
                        if (destIndex == null || tabIndex != destIndex.intValue()) {
                            Timber.e(new IllegalStateException("Destination tab not found"));
                        } else {
                            Timber.i("User is on the target tab, no tab change required");
                        }
                    }
                }
                // Posting to the root view runs the action on a later message-loop turn, after any
                // tab selection above; it is posted even when the action names no destination tab.
                activity.getBinding().getRoot().post(new ActionRunnable(navigationAction, this, 2));
            } else if (destination instanceof OnboardingDestination) {
                OnboardingDestination onboardingDestination = (OnboardingDestination) destination;
                MyNewsOnboardingDialogFragment.FlowState flowState = onboardingDestination.flow;
                showOnboarding(flowState);
            } else if (!(destination instanceof SearchResultsDestination)) {
                return false;
            } else {
                SearchResultsDestination searchResultsDestination = (SearchResultsDestination) destination;
                // This theme call comes before the manager check, so it runs even when there is no
                // active fragment manager and no search screen is shown.
                ThemeHolder.applyPredefinedThemeDefaults(ThemeHolder.instance, null, 1);
                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null) {
                    Pair[] arguments = new Pair[1];
                    String query = searchResultsDestination.searchQuery;
                    arguments[0] = new Pair<>("query", query);
                    // The search fragment receives its query under the "query" argument key, and
                    // the search bar view is paired with a transition name string for the
                    // shared-element animation.
                    Object fragment = SearchFragment2.class.newInstance();
                    ((Fragment) fragment).setArguments(BundleKt.bundleOf(Arrays.copyOf(arguments, 1)));
                    Fragment searchFragment = (Fragment) fragment;
                    View sharedView = searchResultsDestination.searchBarView;
                    String transitionName = ResourceColors.getString(2131952005);
                    FragmentNavigator.show$default(fragmentManager, searchFragment, 0, false, null, new Pair<>(sharedView, transitionName), false, 46);
                }
            }
            return true;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public boolean navigateUp() {
        FragmentManager fragmentManager = getFragmentManager();
        Fragment topFragment = null;
        List<Fragment> fragments;
        if (fragmentManager != null && (fragments = fragmentManager.getFragments()) != null) {
            topFragment = CollectionsKt.lastOrNull(fragments);
        }
        // The last fragment in the active manager counts as the top one; if it implements
        // BackPressHandler and returns true, back is consumed there and neither the back stack nor
        // the theme history changes.
        Boolean bool = topFragment instanceof BackPressHandler ? Boolean.valueOf(((BackPressHandler) topFragment).onBackPressed()) : null;
        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
            return true;
        }
        // Theme history is popped only when the base navigator actually went up; popping an empty
        // stack throws, which is caught and discarded.
        boolean navigateUp = super.navigateUp();
        if (navigateUp) {
            ThemeHolder themeHolder = ThemeHolder.instance;
            Stack<ThemeHolder.ThemeHistoryRecord> themeHistory = ThemeHolder.themeHistoryByTab.get(ThemeHolder.currentTabId);
            if (themeHistory != null) {
                try {
                    themeHistory.pop();
                } catch (Throwable exception) {
                    ResultKt.createFailure(exception);
                }
            }
            // The record now on top picks the screen theme: its own theme if ownTheme is set, else
            // the system theme. Example: [A(own), B] pops B and applies A's theme; an emptied
            // stack leaves the theme unchanged.
            if (themeHistory != null && !themeHistory.isEmpty()) {
                ThemeHolder.ThemeHistoryRecord currentThemeRecord = CollectionsKt.lastOrNull(themeHistory);
                if (currentThemeRecord != null && currentThemeRecord.ownTheme) {
                    ThemeHolder.screenThemeField.set(currentThemeRecord.theme);
                } else {
                    ThemeHolder.screenThemeField.set(themeHolder.getSystemTheme());
                }
            }
        }
        return navigateUp;
    }

    @Override
    public void reset() {
        // Clearing the back stack waits for runWhenReady, but the theme history is cut back at
        // once to its bottom record. Example: [A, B, C] becomes [A], then A's theme or the system
        // theme is applied; a missing or empty stack changes nothing.
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            FragmentNavigator.runWhenReady(fragmentManager, new ClearBackStackAction(fragmentManager));
        }
        ThemeHolder themeHolder = ThemeHolder.instance;
        Stack<ThemeHolder.ThemeHistoryRecord> themeHistory = ThemeHolder.themeHistoryByTab.get(ThemeHolder.currentTabId);
        ThemeHolder.ThemeHistoryRecord currentThemeRecord = null;
        if (themeHistory != null) {
            currentThemeRecord = CollectionsKt.firstOrNull(themeHistory);
        }
        if (themeHistory != null) {
            themeHistory.clear();
        }
        if (currentThemeRecord != null) {
            themeHistory.push(currentThemeRecord);
            if (currentThemeRecord.ownTheme) {
                ThemeHolder.screenThemeField.set(currentThemeRecord.theme);
                return;
            }
            ThemeHolder.screenThemeField.set(themeHolder.getSystemTheme());
        }
    }

    @Override
    public FragmentManager getFragmentManager() {
        return this.activity.getActiveFragmentManager();
    }

    public final void startFullScreenVideo(String videoUrl, String videoId, String seriesId, String posterImageUrl, String title, Boolean isLive, Boolean isPlaying, Integer playFrom) {
        // Extra keys mix lower and upper case and must be read back exactly. The boxed Boolean and
        // Integer arguments resolve to the Serializable putExtra overload, so a null is stored
        // rather than unboxed.
        Intent intent = new Intent(this.activity, FullScreenVideoActivity.class);
        intent.putExtra("extra_poster_image_url", posterImageUrl);
        intent.putExtra("extra_video_url", videoUrl);
        intent.putExtra("extra_video_id", videoId);
        intent.putExtra("extra_series_id", seriesId);
        intent.putExtra("extra_is_video_live", isLive);
        intent.putExtra("EXTRA_VIDEO_TITLE", title);
        intent.putExtra("extra_video_is_playing", isPlaying);
        intent.putExtra("EXTRA_PLAY_FROM", playFrom);
        this.activity.startActivity(intent);
    }

    public final void showOnboarding(MyNewsOnboardingDialogFragment.FlowState flowState) throws IllegalAccessException, InstantiationException {
        String tag = MyNewsOnboardingDialogFragment.class.getName();
        // The dialog is tagged with its class name, and an existing fragment under that tag blocks
        // a second one, so repeated onboarding requests show a single dialog.
        if (this.fragmentManager.findFragmentByTag(tag) == null) {
            Pair[] arguments = {new Pair<>("arg_configuration_flow", flowState)};
            Object fragment = MyNewsOnboardingDialogFragment.class.newInstance();
            ((Fragment) fragment).setArguments(BundleKt.bundleOf(Arrays.copyOf(arguments, 1)));
            ((MyNewsOnboardingDialogFragment) fragment).show(this.fragmentManager, tag);
        }
    }

    // Rethrows any throwable, including checked ones from reflective instantiation, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Type erasure makes this cast a no-op, so the original throwable is thrown unchanged; the
        // RuntimeException return type lets callers write throw rethrowUnchecked(...).
        throw (T) thrown;
    }
}
