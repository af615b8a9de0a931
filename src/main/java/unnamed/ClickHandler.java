/*
 * One click listener serves several kinds of view. kind decides how target is cast and what the
 * click does, so target must have the type its kind expects, or the cast throws
 * ClassCastException; a null target fails the not-null check first. Kind 0 closes a full-screen
 * video activity, 1 opens settings or goes back, 2 and 3 dispatch a button's action, 4 dispatches
 * and may log analytics, and any other value hands an info action to its handler.
 */
package unnamed;

import android.view.View;

import dk.tallazo.tv2regionerne.feature_analytics.AnalyticsRepository;
import dk.tallazo.tv2regionerne.feature_media.ui.fullscreenVideoPlayer.FullScreenVideoActivity;
import dk.tallazo.tv2regionerne.feature_module_page.domain.entities.ModulePageHeader;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Action;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Chooses the branch taken in onClick and is fixed at construction.
     */
    public final int kind;
    public final Object target;

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object clickTarget;
        switch (this.kind) {
            case 0:
                clickTarget = this.target;
                Intrinsics.checkNotNullParameter((FullScreenVideoActivity) clickTarget, "this$0");
                ((FullScreenVideoActivity) clickTarget).finish();
                return;
            case 1:
                clickTarget = this.target;
                Intrinsics.checkNotNullParameter((ModulePageHeader) clickTarget, "$header");
                // A header that shows settings opens the Settings screen; any other header makes
                // the button a back button.
                if (((ModulePageHeader) clickTarget).getShowSettings()) {
                    Navigator navigator = Navigator.INSTANCE;
                    Navigator.navigate(new NavigationAction(Action.Settings.INSTANCE));
                    return;
                }
                Navigator navigator = Navigator.INSTANCE;
                Navigator.navigateBack();
                return;
            case 2:
                clickTarget = this.target;
                // The host dispatches its holder's action through its own dispatch method, whereas
                // kind 3 goes through the shared ActionDispatcher.
                Intrinsics.checkNotNullParameter((ActionButtonHost) clickTarget, "this$0");
                ((ActionButtonHost) clickTarget).dispatch(((ActionButtonHost) clickTarget).actionHolder.getAction());
                return;
            case 3:
                clickTarget = this.target;
                Intrinsics.checkNotNullParameter((ActionPanel) clickTarget, "this$0");
                // The action is read at click time, so a button changed after construction still
                // dispatches its current action.
                ActionDispatcher.INSTANCE.dispatch(new ActionRequest(((ActionPanel) clickTarget).actionButton.getAction()));
                return;
            case 4:
                clickTarget = this.target;
                Intrinsics.checkNotNullParameter((MyNewsModuleViewModel) clickTarget, "this$0");
                // The action is dispatched first. The analytics event is then logged, keyed by
                // the card's screen, only when that action is an onboarding one.
                ActionDispatcher.INSTANCE.dispatch(new ActionRequest(((MyNewsModuleViewModel) clickTarget).moduleData.getButton().getAction()));
                if (((MyNewsModuleViewModel) clickTarget).moduleData.getButton().getAction() instanceof Action.OnboardingMyNews) {
                    AnalyticsRepository analytics = AnalyticsRepository.INSTANCE;
                    AnalyticsRepository.logEvent(new AnalyticsRepository.AnalyticsEvent.MyNewsOnboardingStarted(((MyNewsModuleViewModel) clickTarget).screen));
                    return;
                }
                return;
            // Every kind not matched above lands here, including negative values and values over
            // 4.
            default:
                clickTarget = this.target;
                Intrinsics.checkNotNullParameter((InfoActionHandler) clickTarget, "this$0");
                ((InfoActionHandler) clickTarget).handleAction(((InfoActionHandler) clickTarget).infoSource.getInfoAction());
                return;
        }
    }
}
