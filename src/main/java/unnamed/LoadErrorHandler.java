package unnamed;

import dk.tallazo.tv2regionerne.core_ui_mobile.base.State;

public final class LoadErrorHandler extends Lambda implements Function1 {
    public final String url;
    public final TvDetailsPageViewModel viewModel;

    public LoadErrorHandler(String str, TvDetailsPageViewModel tvDetailsPageViewModel) {
        super(1);
        this.url = str;
        this.viewModel = tvDetailsPageViewModel;
    }

    @Override
    public Object invoke(Object o) {
        Throwable it = (Throwable) o;
        Checks.checkNotNullParameter(it, "it");
        AppLogger.Companion logger = AppLogger.Companion;
        String url = this.url;
        Checks.checkNotNullParameter(url, "url");
        // The URL is wrapped in #URL# markers inside the logged message.
        logger.error(it, "#URL#" + url + "#URL#");
        // Once content is showing, later failures are only logged and the page is left as it is.
        if (this.viewModel.state.get() != dk.tallazo.tv2regionerne.core_ui_mobile.base.State.CONTENT) {
            TvDetailsPageViewModel tvDetailsPageViewModel = this.viewModel;
            ErrorState.Builder builder = new ErrorState.Builder(it);
            // Retry loads the same URL again.
            builder.setOnRetry(new RetryAction(this.viewModel, this.url));
            tvDetailsPageViewModel.showError(builder.build());
        }
        return Unit.INSTANCE;
    }
}
