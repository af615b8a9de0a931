/*
 * Carries out one deferred UI job when run: it either forwards an item click or an event to a
 * holder's presenter, or opens the destination that a navigation action describes. In navigation
 * mode, the NavigationAction supplies the Action and the MainNavigator supplies the activity and
 * fragment manager that every branch acts through. Before most fragment screens are shown, a theme
 * is applied through ThemeHolder. Fragment destinations are created by reflection and receive
 * their URL as a bundle argument. Checked exceptions from that reflection are rethrown unchanged
 * through sneakyThrow.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import dk.tallazo.tv2regionerne.core_ui_mobile.base.BaseFragment;
import dk.tallazo.tv2regionerne.feature_analytics.AnalyticsRepository;
import dk.tallazo.tv2regionerne.feature_player_page_ui_mobile.ui.PlayerPageActivity;
import dk.tallazo.tv2regionerne.feature_settings.ui.MyNewsOnboardingDialogFragment;
import dk.tallazo.tv2regionerne.feature_web_page.ui.WebPageActivity;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Action;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

/**
 * Runs one of three jobs chosen by mode. 0 passes host as an Item click to the holder's presenter,
 * 1 passes host as an Event to it, and any other value treats target as a NavigationAction and host
 * as a MainNavigator. A target or host of the wrong type for its mode fails with
 * ClassCastException inside run().
 */
public final class ActionRunnable implements Runnable {
    /**
     * Both objects are untyped and only cast inside run(), so a wrong pairing is not caught at
     * construction and only fails when the job runs.
     */
    public final Object target, host;
    public final int mode;
    public ActionRunnable(Object target, Object host, int mode) {
        this.mode = mode;
        this.target = target;
        this.host = host;
    }
    @Override
    public final void run() {
        // Every branch sits inside one try block. This lets any Throwable leave run() unwrapped,
        // including the checked exceptions of Class.newInstance(), which the signature of
        // Runnable.run() could not otherwise declare.
        try {
            if (this.mode != 0) {
                if (this.mode != 1) {
                    // This is navigation mode: any mode other than 0 or 1 lands here.
                    final NavigationAction destination = (NavigationAction)this.target;
                    final MainNavigator navigator = (MainNavigator)this.host;
                    // The chain below tests the action by instanceof, or by equality for singleton
                    // actions. Only the first match runs, and after it the method returns without
                    // reaching the presenter code.
                    final Action action = destination.action;
                    if (Intrinsics.areEqual(action, Action.Unknown.INSTANCE)) {
                        Timber.Forest.e(new IllegalStateException("Action is unknown."));
                    }
                    else if (action instanceof Action.ModulePage) {
                        final FragmentManager fragmentManager = navigator.getFragmentManager();
                        // Fragment screens need a FragmentManager. When getFragmentManager()
                        // returns null, the action is dropped and the theme is left as it was.
                        if (fragmentManager != null) {
                            // The theme is set before the fragment is created and shown.
                            // ModulePage is the only branch that takes its theme from the action
                            // itself.
                            ThemeHolder.instance.applyPredefinedTheme(((Action.ModulePage)action).getTheme());
                            final String url = ((Action.ModulePage)action).getUrl();
                            final BaseFragment fragment = ModulePageFragment.class.newInstance();
                            // The URL argument key differs per screen: "arg_page_url" here,
                            // "arg_article_path" for Article, "page_path" for TvSeries and
                            // NewsBroadcast, and "page_url" for SeriesList.
                            fragment.setArguments(BundleKt.bundleOf(new Pair<String, String>("arg_page_url", url)));
                            FragmentNavigator.show$default(fragmentManager, fragment, 0, false, null, null, false, 62);
                        }
                    }
                    else if (action instanceof Action.Article) {
                        final FragmentManager fragmentManager = navigator.getFragmentManager();
                        if (fragmentManager != null) {
                            // Article does not name a theme; it goes through the defaults helper
                            // instead, as Settings and StartSearch do.
                            ThemeHolder.applyPredefinedThemeDefaults(ThemeHolder.instance, null, 1);
                            final String url = ((Action.Article)action).getUrl();
                            final BaseFragment fragment = ArticleFragment.class.newInstance();
                            fragment.setArguments(BundleKt.bundleOf(new Pair<String, String>("arg_article_path", url)));
                            FragmentNavigator.show$default(fragmentManager, fragment, 0, false, null, null, false, 62);
                        }
                    }
                    else if (action instanceof Action.WebView) {
                        // openInApp chooses the in-app WebPageActivity with the URL under
                        // "extra_url". Otherwise the URL goes to a plain VIEW intent that the
                        // system resolves.
                        if (((Action.WebView)action).getOpenInApp()) {
                            final Intent intent = new Intent(navigator.activity, WebPageActivity.class);
                            intent.putExtra("extra_url", ((Action.WebView)action).getUrl());
                            navigator.activity.startActivity(intent);
                        }
                        else {
                            final Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setData(Uri.parse(((Action.WebView)action).getUrl()));
                            navigator.activity.startActivity(intent);
                        }
                    }
                    else if (action instanceof Action.TvSeries) {
                        final FragmentManager fragmentManager = navigator.getFragmentManager();
                        if (fragmentManager != null) {
                            // TvSeries, NewsBroadcast and SeriesList all force the dark theme,
                            // whatever the current theme is.
                            ThemeHolder.instance.applyPredefinedTheme(Theme.DARK);
                            final String url = ((Action.TvSeries)action).getUrl();
                            final BaseFragment fragment = TvSeriesFragment.class.newInstance();
                            fragment.setArguments(BundleKt.bundleOf(new Pair<String, String>("page_path", url)));
                            FragmentNavigator.show$default(fragmentManager, fragment, 0, false, null, null, false, 62);
                        }
                    }
                    else if (action instanceof Action.NewsBroadcast) {
                        final FragmentManager fragmentManager = navigator.getFragmentManager();
                        if (fragmentManager != null) {
                            ThemeHolder.instance.applyPredefinedTheme(Theme.DARK);
                            final String url = ((Action.NewsBroadcast)action).getUrl();
                            final BaseFragment fragment = NewsBroadcastFragment.class.newInstance();
                            fragment.setArguments(BundleKt.bundleOf(new Pair<String, String>("page_path", url)));
                            FragmentNavigator.show$default(fragmentManager, fragment, 0, false, null, null, false, 62);
                        }
                    }
                    else if (action instanceof Action.Info) {
                        // The info sheet gets four bundle entries. The theme is read from
                        // readOnlyScreenTheme at the moment of the click, so later changes to it
                        // do not reach this sheet.
                        final Pair[] array = new Pair[4];
                        final String title = ((Action.Info)action).getTitle();
                        array[0] = new Pair<String, String>("title", title);
                        final String subtitle = ((Action.Info)action).getSubtitle();
                        array[1] = new Pair<String, String>("subtitle", subtitle);
                        final String description = ((Action.Info)action).getDescription();
                        array[2] = new Pair<String, String>("description", description);
                        array[3] = new Pair<String, Theme>("theme", ThemeHolder.readOnlyScreenTheme.get());
                        final Fragment fragment = InfoBottomSheet.class.newInstance();
                        fragment.setArguments(BundleKt.bundleOf(array));
                        final InfoBottomSheet infoBottomSheet = (InfoBottomSheet)fragment;
                        // This branch reads the navigator's fragmentManager field directly instead
                        // of calling getFragmentManager(), and it has no null guard, unlike the
                        // fragment branches above.
                        infoBottomSheet.show(navigator.fragmentManager, "");
                    }
                    else if (action instanceof Action.PlayVideo) {
                        final Action.PlayVideo video = (Action.PlayVideo)action;
                        // Playback receives the video URL, poster, title, live flag and start
                        // position; every other parameter is null.
                        navigator.startFullScreenVideo(video.getVideoUrl(), null, null, video.getPosterImageUrl(), video.getTitle(), video.isLive(), null, video.getPlayFrom());
                        final AnalyticsRepository repository = AnalyticsRepository.INSTANCE;
                        final String title = video.getTitle();
                        // The analytics event is logged after playback is requested. A null title
                        // is sent as an empty string, so the details never carry null there.
                        AnalyticsRepository.logEvent(new AnalyticsRepository.AnalyticsEvent.StartVideo(new AnalyticsRepository.AnalyticsEvent.StartVideo.AnalyticsDetails(title != null ? title : "", video.getVideoUrl(), false, false)));
                    }
                    else if (action instanceof Action.PlayerPage) {
                        // PlayerPage needs no FragmentManager: it always starts a separate
                        // activity with the URL under "EXTRA_PAGE_URL".
                        final Intent intent = new Intent(navigator.activity, PlayerPageActivity.class);
                        intent.putExtra("EXTRA_PAGE_URL", ((Action.PlayerPage)action).getUrl());
                        navigator.activity.startActivity(intent);
                    }
                    else if (action instanceof Action.Settings) {
                        final FragmentManager fragmentManager = navigator.getFragmentManager();
                        if (fragmentManager != null) {
                            ThemeHolder.applyPredefinedThemeDefaults(ThemeHolder.instance, null, 1);
                            FragmentNavigator.show$default(fragmentManager, new SettingsFragment(), 0, false, null, null, false, 62);
                        }
                    }
                    else if (Intrinsics.areEqual(action, Action.OnboardingMyNews.INSTANCE)) {
                        // The My News onboarding is shown starting from its Finished flow state.
                        navigator.showOnboarding(MyNewsOnboardingDialogFragment.FlowState.Finished.INSTANCE);
                    }
                    else if (action instanceof Action.Document) {
                        // The document is first offered as a PDF, so that a viewer that handles
                        // that type can be picked.
                        final Intent intent = new Intent("android.intent.action.VIEW");
                        final Uri uri = Uri.parse(((Action.Document)action).getUrl());
                        intent.setDataAndType(uri, "application/pdf");
                        final PackageManager packageManager = navigator.activity.getPackageManager();
                        ComponentName resolvedActivity = null;
                        // A null PackageManager leaves resolvedActivity null, which is treated the
                        // same as finding no PDF viewer.
                        if (packageManager != null) {
                            resolvedActivity = intent.resolveActivity(packageManager);
                        }
                        if (resolvedActivity == null) {
                            // no PDF viewer: drop the type but keep the document's URI
                            intent.setDataAndType(uri, null);
                        }
                        // The activity is started in both cases, either typed as a PDF or untyped.
                        navigator.activity.startActivity(intent);
                    }
                    else if (action instanceof Action.SeriesList) {
                        final FragmentManager fragmentManager = navigator.getFragmentManager();
                        if (fragmentManager != null) {
                            ThemeHolder.instance.applyPredefinedTheme(Theme.DARK);
                            final String url = ((Action.SeriesList)action).getUrl();
                            final BaseFragment fragment = SeriesListFragment.class.newInstance();
                            fragment.setArguments(BundleKt.bundleOf(new Pair<String, String>("page_url", url)));
                            FragmentNavigator.show$default(fragmentManager, fragment, 0, false, null, null, false, 62);
                        }
                    }
                    else if (action instanceof Action.Share) {
                        // The shared content goes out as plain text in a system chooser, titled
                        // with a string resource.
                        final Intent intent = new Intent("android.intent.action.SEND");
                        intent.putExtra("android.intent.extra.TEXT", ((Action.Share)action).getContent());
                        intent.setType("text/plain");
                        navigator.activity.startActivity(Intent.createChooser(intent, ResourceColors.getString(2131951662)));
                    }
                    else if (action instanceof Action.OpenBrowser) {
                        // OpenBrowser behaves like a WebView action with openInApp false: it sends
                        // a VIEW intent for the URL.
                        final String url = ((Action.OpenBrowser)action).getUrl();
                        final Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(url));
                        navigator.activity.startActivity(intent);
                    }
                    else if (action instanceof Action.PlayFullScreenVideo) {
                        final Action.PlayFullScreenVideo video = (Action.PlayFullScreenVideo)action;
                        // Only the poster and the playing flag are passed here; the URL, title and
                        // other arguments stay null.
                        navigator.startFullScreenVideo(null, null, null, video.getPosterImageUrl(), null, null, video.isVideoPlaying(), null);
                    }
                    else if (action instanceof Action.StartSearch) {
                        // Unlike the other fragment branches, the theme defaults are applied
                        // before the null check, so the theme changes even when no search screen
                        // appears.
                        ThemeHolder.applyPredefinedThemeDefaults(ThemeHolder.instance, null, 1);
                        final FragmentManager fragmentManager = navigator.getFragmentManager();
                        if (fragmentManager != null) {
                            // This is the only show call that passes a view pair: the search view
                            // together with a string resource. It also passes a different final
                            // argument from the other show calls.
                            FragmentNavigator.show$default(fragmentManager, new SearchFragment(), 0, false, null, new Pair<View, String>(((Action.StartSearch)action).getSearchView(), ResourceColors.getString(2131952005)), false, 46);
                        }
                    }
                    else if (action instanceof Action.AppLink) {
                        final PackageManager packageManager = navigator.activity.getPackageManager();
                        // The target app's package name is looked up by the key "appLinkId"; a
                        // missing value becomes an empty string.
                        final String stringOrNull = ResourceColors.getStringOrNull("appLinkId");
                        String packageName;
                        if (stringOrNull == null) {
                            packageName = "";
                        }
                        else {
                            packageName = stringOrNull;
                        }
                        // If no launch intent exists for that package, the action falls back to
                        // opening its URL through a VIEW intent.
                        final Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(packageName);
                        if (launchIntentForPackage != null) {
                            navigator.activity.startActivity(launchIntentForPackage);
                        }
                        else {
                            final String url = ((Action.AppLink)action).getUrl();
                            final Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setData(Uri.parse(url));
                            navigator.activity.startActivity(intent);
                        }
                    }
                    else {
                        Intrinsics.areEqual(action, Action.PictureInPicture.INSTANCE);
                    }
                    return;
                }
                // Mode 1: the event is handed to the holder's presenter, with no navigation.
                final Presenter.Holder holder = (Presenter.Holder)this.target;
                final Event event = (Event)this.host;
                final Presenter presenter = holder.presenter;
                presenter.onEvent(event);
            }
            else {
                // Mode 0: the clicked item is handed to the holder's presenter.
                final Presenter.Holder holder = (Presenter.Holder)this.target;
                final Item item = (Item)this.host;
                final Presenter presenter = holder.presenter;
                presenter.onItemClicked(item);
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally. Writing throw here ends the catch block without
            // needing a value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the checked exceptions of Class.newInstance() unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
