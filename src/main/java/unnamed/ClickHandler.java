package unnamed;

import android.view.View;

import dk.tallazo.tv2regionerne.feature_analytics.AnalyticsRepository;
import dk.tallazo.tv2regionerne.feature_media.ui.fullscreenVideoPlayer.FullScreenVideoActivity;
import dk.tallazo.tv2regionerne.feature_module_page.domain.entities.ModulePageHeader;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Action;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared click listener: `kind` selects the branch and the type `target` is cast to. Values other
 * than 0 to 4 fall through to the InfoActionHandler branch.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * `target` must match the type that `kind` expects. A mismatch only fails at click time, as a
     * ClassCastException in onClick.
     */
    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object searchBar;
        switch (this.kind) {
            case 0:
                searchBar = this.target;
                Intrinsics.checkNotNullParameter((FullScreenVideoActivity) searchBar, "this$0");
                ((FullScreenVideoActivity) searchBar).finish();
                return;
            case 1:
                searchBar = this.target;
                Intrinsics.checkNotNullParameter((ModulePageHeader) searchBar, "$header");
                // The same header button opens Settings when the header shows settings, and
                // otherwise navigates back.
                if (((ModulePageHeader) searchBar).getShowSettings()) {
                    Navigator navigator = Navigator.INSTANCE;
                    Navigator.navigate(new NavigationAction(Action.Settings.INSTANCE));
                    return;
                }
                Navigator navigator = Navigator.INSTANCE;
                Navigator.navigateBack();
                return;
            case 2:
                searchBar = this.target;
                Intrinsics.checkNotNullParameter((ActionButtonHost) searchBar, "this$0");
                ((ActionButtonHost) searchBar).dispatch(((ActionButtonHost) searchBar).actionHolder.getAction());
                return;
            case 3:
                searchBar = this.target;
                Intrinsics.checkNotNullParameter((ActionPanel) searchBar, "this$0");
                ActionDispatcher.INSTANCE.dispatch(new ActionRequest(((ActionPanel) searchBar).actionButton.getAction()));
                return;
            case 4:
                searchBar = this.target;
                Intrinsics.checkNotNullParameter((MyNewsModuleViewModel) searchBar, "this$0");
                // The action is dispatched first. The analytics event is then logged, keyed by
                // the card's screen, only when that action is an onboarding one.
                ActionDispatcher.INSTANCE.dispatch(new ActionRequest(((MyNewsModuleViewModel) searchBar).moduleData.getButton().getAction()));
                if (((MyNewsModuleViewModel) searchBar).moduleData.getButton().getAction() instanceof Action.OnboardingMyNews) {
                    AnalyticsRepository analytics = AnalyticsRepository.INSTANCE;
                    AnalyticsRepository.logEvent(new AnalyticsRepository.AnalyticsEvent.MyNewsOnboardingStarted(((MyNewsModuleViewModel) searchBar).screen));
                    return;
                }
                return;
            // Also reached by any unexpected `kind`, not only 5.
            default:
                searchBar = this.target;
                Intrinsics.checkNotNullParameter((InfoActionHandler) searchBar, "this$0");
                ((InfoActionHandler) searchBar).handleAction(((InfoActionHandler) searchBar).infoSource.getInfoAction());
                return;
        }
    }
}
