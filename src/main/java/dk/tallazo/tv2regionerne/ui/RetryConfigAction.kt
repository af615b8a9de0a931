/*
 * The Retry callback for the config error, which reloads the config through MainViewModel.
 */
package dk.tallazo.tv2regionerne.ui

/**
 * The Retry of the config error: loads the config again.
 */
class RetryConfigAction(private val viewModel: MainViewModel) : () -> Unit {
    override fun invoke() = viewModel.loadConfig()
}
