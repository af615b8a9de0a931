/*
 * Turns navigation destinations on the player page into screen changes. Page destinations and
 * PlayerPage actions show a MediaFragment for a URL. Share, full-screen video and info actions
 * open a chooser, an activity or a bottom sheet. Exit, picture-in-picture and unrecognised inputs
 * leave through navigateToMain, which tries picture-in-picture and otherwise finishes the
 * activity, then starts the main activity after a timer. navigate returns false for unrecognised
 * inputs and for an Info action with no fragment manager; in every other case it returns true.
 */
package unnamed;

import android.content.Intent;

import androidx.core.os.BundleKt;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import dk.tallazo.tv2regionerne.feature_media.ui.fullscreenVideoPlayer.FullScreenVideoActivity;
import dk.tallazo.tv2regionerne.feature_player_page_ui_mobile.ui.PlayerPageActivity;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Action;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.qualifier.StringQualifier;

import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * A destination handler for the player page
 */
public final class PlayerPageDestinationHandler extends NavigatorBase
{
    public final PlayerPageActivity activity;

    /**
     * The activity goes to the base navigator and is also kept here with its own type for the
     * calls that need PlayerPageActivity.
     */
    public PlayerPageDestinationHandler(PlayerPageActivity activity)
    {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    @Override
    public FragmentManager getFragmentManager()
    {
        return this.activity.getSupportFragmentManager();
    }

    @Override
    public boolean navigate(Destination destination)
    {
        try {
            Intrinsics.checkNotNullParameter(destination, "destination");
            if (destination instanceof PlayerPageDestination.Page) {
                showPlayerFragment(((PlayerPageDestination.Page) destination).url);
            } else if (destination instanceof PlayerPageDestination.Exit) {
                navigateToMain();
            } else if (destination instanceof NavigationAction) {
                Action action = ((NavigationAction) destination).action;
                if (action instanceof Action.Share) {
                    // ACTION_SEND with the shared content as a plain-text extra; the chooser
                    // titles the app picker with the localized share title.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.TEXT", ((Action.Share) action).getContent());
                    intent.setType("text/plain");
                    this.activity.startActivity(Intent.createChooser(intent, ResourceColors.getString(R.string.postpage_share_title)));
                } else if (action instanceof Action.PlayerPage) {
                    showPlayerFragment(((Action.PlayerPage) action).getUrl());
                } else if (Intrinsics.areEqual(action, Action.PictureInPicture.INSTANCE)) {
                    navigateToMain();
                } else if (action instanceof Action.PlayFullScreenVideo) {
                    // The activity is started with the poster URL and the current playing state as
                    // extras.
                    Intent intent = new Intent(this.activity, FullScreenVideoActivity.class);
                    intent.putExtra("extra_poster_image_url", ((Action.PlayFullScreenVideo) action).getPosterImageUrl());
                    intent.putExtra("extra_video_is_playing", ((Action.PlayFullScreenVideo) action).isVideoPlaying());
                    this.activity.startActivity(intent);
                } else if (action instanceof Action.Info) {
                    FragmentManager fragmentManager = getFragmentManager();
                    // With no fragment manager the sheet cannot be shown, so navigation reports
                    // failure instead of throwing.
                    if (fragmentManager == null) {
                        return false;
                    }
                    Pair[] arguments = new Pair[4];
                    arguments[0] = new Pair<>("title", ((Action.Info) action).getTitle());
                    arguments[1] = new Pair<>("subtitle", ((Action.Info) action).getSubtitle());
                    arguments[2] = new Pair<>("description", ((Action.Info) action).getDescription());
                    arguments[3] = new Pair<>("theme", Theme.DARK);
                    // The sheet is built reflectively through its no-argument constructor, so
                    // IllegalAccessException or InstantiationException go to the catch below.
                    Object instance = InfoBottomSheet.class.newInstance();
                    ((Fragment) instance).setArguments(BundleKt.bundleOf(Arrays.copyOf(arguments, 4)));
                    Intrinsics.checkNotNullExpressionValue(instance, "instanceOf");
                    ((DialogFragment) instance).show(fragmentManager, "");
                } else {
                    // An unknown action still leaves the page before reporting that nothing was
                    // handled.
                    navigateToMain();
                    return false;
                }
            } else {
                // A destination of any other type is treated like Exit but returns false.
                navigateToMain();
                return false;
            }
            return true;
        } catch (Throwable thrown) {
            // Checked exceptions from reflective fragment creation are rethrown unchanged, so
            // callers see the original exception even though navigate declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Shows the media fragment for the page url
     */
    public final void showPlayerFragment(String pageUrl) throws IllegalAccessException, InstantiationException
    {
        // Without a fragment manager this does nothing, and navigate still returns true for the
        // destination.
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            Pair[] arguments = {new Pair<>("ARG_PAGE_URL", pageUrl)};
            Object instance = MediaFragment.class.newInstance();
            ((Fragment) instance).setArguments(BundleKt.bundleOf(Arrays.copyOf(arguments, 1)));
            Intrinsics.checkNotNullExpressionValue(instance, "instanceOf");
            FragmentNavigator.show$default(fragmentManager, (Fragment) instance, 0, false, null, null, false, 58);
        }
    }

    /**
     * Will navigate to the app's main activity
     */
    public final void navigateToMain()
    {
        // The activity is finished only when it could not enter picture-in-picture.
        boolean entered = this.activity.tryEnterPictureInPicture();
        if (!entered) {
            this.activity.finish();
        }
        // The delay is zero after entering picture-in-picture, otherwise the activity's animation
        // duration in milliseconds; a 300 ms duration, for example, starts the main activity 300
        // ms later.
        Single<Long> timer = Single.timer(entered ? 0L : this.activity.getAnimationDuration(), TimeUnit.MILLISECONDS);
        // The timer waits on the io scheduler, and its callback runs on the Android main thread,
        // where the main activity is started.
        timer.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MainActivityNavigator()::invoke);
    }

    /**
     * Starts the main activity
     */
    final class MainActivityNavigator extends Lambda<Unit> implements Function1<Long, Unit>
    {
        /**
         * Arity one matches Function1; invoke receives the timer's tick value and does not read
         * it.
         */
        public MainActivityNavigator()
        {
            super(1);
        }

        @Override
        public Unit invoke(Long it)
        {
            Intent intent = new Intent();
            PlayerPageDestinationHandler playerPageDestinationHandler = PlayerPageDestinationHandler.this;
            String packageName = playerPageDestinationHandler.activity.getPackageName();
            // Throws IllegalStateException when Koin has not been started, and the class name is
            // looked up again on each invocation.
            KoinApplication koinApplication = GlobalContext.INSTANCE.getKoinApplicationOrNull();
            if (koinApplication == null) {
                throw new IllegalStateException("KoinApplication has not been started".toString());
            }
            StringQualifier qualifier = new StringQualifier("MAIN_ACTIVITY_CLASS_NAME");
            // The target class name is the Koin String definition qualified as
            // MAIN_ACTIVITY_CLASS_NAME, paired with this app's own package.
            intent.setClassName(packageName, (String) koinApplication.getKoin().get(Reflection.getOrCreateKotlinClass(String.class), qualifier, null));
            playerPageDestinationHandler.activity.startActivity(intent);
            return Unit.INSTANCE;
        }
    }

    /**
     * The unchecked cast to the inferred type lets a checked Throwable escape undeclared; the
     * RuntimeException return type only allows callers to write throw sneakyThrow(...), and the
     * method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
