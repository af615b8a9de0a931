package unnamed;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import dk.tallazo.tv2regionerne.feature_media.ui.fullscreenVideoPlayer.FullScreenVideoActivity;
import dk.tallazo.tv2regionerne.feature_player_page_ui_mobile.ui.PlayerPageActivity;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Action;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme;

import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * A destination handler for the player page
 */
public final class PlayerPageDestinationHandler extends NavigatorBase
{
    public final PlayerPageActivity activity;

    public PlayerPageDestinationHandler(PlayerPageActivity activity)
    {
        super(activity);
        Intrinsics.e(activity, "activity");
        this.activity = activity;
    }

    /**
     * Returns true when the destination was handled. Unknown destinations and actions leave
     * through navigateToMain and return false. An Info action with no fragment manager returns
     * false without navigating.
     */
    @Override
    public boolean navigate(Destination destination)
    {
        // Checked exceptions from reflective fragment creation are rethrown unwrapped through
        // sneakyThrow.
        try {
            Intrinsics.e(destination, "destination");
            if (destination instanceof PlayerPageDestination.Page) {
                showPlayerFragment(((PlayerPageDestination.Page) destination).url);
            } else if (destination instanceof PlayerPageDestination.Exit) {
                navigateToMain();
            } else if (destination instanceof NavigationAction) {
                Action action = ((NavigationAction) destination).action;
                if (action instanceof Action.Share) {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.TEXT", ((Action.Share) action).getContent());
                    intent.setType("text/plain");
                    this.activity.startActivity(Intent.createChooser(intent, ResourceColors.getString(R.string.postpage_share_title)));
                } else if (action instanceof Action.PlayerPage) {
                    showPlayerFragment(((Action.PlayerPage) action).getUrl());
                } else if (Intrinsics.areEqual(action, Action.PictureInPicture.INSTANCE)) {
                    navigateToMain();
                } else if (action instanceof Action.PlayFullScreenVideo) {
                    Intent intent = new Intent(this.activity, FullScreenVideoActivity.class);
                    intent.putExtra("extra_poster_image_url", ((Action.PlayFullScreenVideo) action).getPosterImageUrl());
                    intent.putExtra("extra_video_is_playing", ((Action.PlayFullScreenVideo) action).isVideoPlaying());
                    this.activity.startActivity(intent);
                } else if (action instanceof Action.Info) {
                    FragmentManager fragmentManager = this.fragmentManager;
                    // Without a fragment manager the sheet cannot be shown, so the action is
                    // reported as not handled.
                    if (fragmentManager == null) {
                        return false;
                    }
                    Pair[] arguments = new Pair[4];
                    arguments[0] = new Pair<>("title", ((Action.Info) action).getTitle());
                    arguments[1] = new Pair<>("subtitle", ((Action.Info) action).getSubtitle());
                    arguments[2] = new Pair<>("description", ((Action.Info) action).getDescription());
                    arguments[3] = new Pair<>("theme", Theme.DARK);
                    // Created reflectively so that arguments are applied before show. This
                    // requires an accessible no-argument constructor.
                    Object instance = InfoBottomSheet.class.newInstance();
                    ((ScreenFragment) instance).applyArguments(ResourceColors.bundleOf(Arrays.copyOf(arguments, 4)));
                    Intrinsics.d(instance, "instanceOf");
                    ((InfoBottomSheet) (ScreenFragment) instance).show(fragmentManager, "");
                } else {
                    navigateToMain();
                    return false;
                }
            } else {
                navigateToMain();
                return false;
            }
            return true;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Shows the media fragment for the page url
     */
    public final void showPlayerFragment(String pageUrl) throws IllegalAccessException, InstantiationException
    {
        // Does nothing when no fragment manager is attached, yet callers still report success.
        FragmentManager fragmentManager = this.fragmentManager;
        if (fragmentManager != null) {
            Pair[] arguments = {new Pair<>("ARG_PAGE_URL", pageUrl)};
            Object instance = MediaFragment.class.newInstance();
            ((ScreenFragment) instance).applyArguments(ResourceColors.bundleOf(Arrays.copyOf(arguments, 1)));
            Intrinsics.d(instance, "instanceOf");
            FragmentNavigation.showFragment(fragmentManager, (ScreenFragment) instance, 0, false, null, null, false, 58);
        }
    }

    /**
     * Will navigate to the app's main activity
     */
    public final void navigateToMain()
    {
        // Entering picture-in-picture keeps the activity alive and opens main at once. Otherwise
        // the activity finishes and main opens after the exit animation.
        boolean entered = this.activity.tryEnterPictureInPicture();
        if (!entered) {
            this.activity.finish();
        }
        // Delay in milliseconds: 0 after entering picture-in-picture, otherwise the activity's
        // animation duration.
        RxSingle<Long> timer = RxSingle.timer(entered ? 0L : this.activity.getAnimationDuration(), TimeUnit.MILLISECONDS);
        Objects.requireNonNull(AppSchedulers.INSTANCE);
        RxSubscriptions.subscribe(timer.subscribeOn(AppSchedulers.subscribeScheduler).observeOn(AppSchedulers.observeScheduler), new MainActivityNavigator());
    }

    /**
     * Starts the main activity
     */
    final class MainActivityNavigator extends JsonModuleBase implements Function1
    {
        public MainActivityNavigator()
        {
            super(1);
        }

        @Override
        public Object invoke(Object o)
        {
            Long it = (Long) o;
            Intent intent = new Intent();
            PlayerPageDestinationHandler playerPageDestinationHandler = PlayerPageDestinationHandler.this;
            String packageName = playerPageDestinationHandler.activity.getPackageName();
            KoinApplication koinApplication = ResourceColors.koinApplication;
            // The main activity class name comes from the Koin container under the
            // MAIN_ACTIVITY_CLASS_NAME qualifier. This throws if Koin has not been started.
            if (koinApplication == null) {
                throw new IllegalStateException("KoinApplication has not been started".toString());
            }
            AdapterKey qualifier = new AdapterKey("MAIN_ACTIVITY_CLASS_NAME");
            // Explicit component made of this app's package name plus the class name resolved from
            // Koin.
            intent.setClassName(packageName, (String) koinApplication.a.d.b(ClassRefs.kotlinClass(String.class), qualifier, null));
            playerPageDestinationHandler.activity.startActivity(intent);
            return UnitResult.INSTANCE;
        }
    }

    /**
     * Rethrows any Throwable as unchecked through erasure. The return type only lets callers write
     * throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
