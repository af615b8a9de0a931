/*
 * Error callback for one page load: it logs the throwable with the URL and, unless the view model
 * already shows content, shows a retryable error on it.
 */
package unnamed;

import dk.tallazo.tv2regionerne.core_ui_mobile.base.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

public final class LoadErrorHandler extends Lambda implements Function1 {
    public final String url;
    public final TvDetailsPageViewModel viewModel;

    public LoadErrorHandler(String url, TvDetailsPageViewModel viewModel) {
        super(1);
        this.url = url;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object o) {
        Throwable it = (Throwable) o;
        Intrinsics.checkNotNullParameter(it, "it");
        String url = this.url;
        Intrinsics.checkNotNullParameter(url, "url");
        // The URL is wrapped in #URL# markers on both sides of the log message.
        Timber.Forest.e(it, "#URL#" + url + "#URL#");
        // Once the state is CONTENT, a later error is only logged and the shown page stays in
        // place.
        if (this.viewModel.getState().get() != dk.tallazo.tv2regionerne.core_ui_mobile.base.State.CONTENT) {
            TvDetailsPageViewModel tvDetailsPageViewModel = this.viewModel;
            ErrorInfo.Builder builder = new ErrorInfo.Builder(it);
            // Retry reruns loadPage with the same URL; loadPage returns at once if the state has
            // become CONTENT in the meantime.
            builder.retry(() -> {
                this.viewModel.loadPage(this.url);
                return Unit.INSTANCE;
            });
            tvDetailsPageViewModel.showError(builder.build());
        }
        return Unit.INSTANCE;
    }
}
