/*
 * Shows a search screen bound to a Koin-provided ItemModel and seeds its query from the view model
 * or from the "query" argument. onCreateView gives the view model to both the search binding and
 * the content binding, and pads the root below the status bar. It also subscribes to dismissEvent,
 * which reports the dismissal to the parent fragment manager and then navigates back.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionInflater
import dk.tallazo.tv2regionerne.core_ui_mobile.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchFragment2 : BaseFragment<ItemModel>() {
    private val searchViewModel: ItemModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The enter transition is inflated from a resource given by its numeric id.
        enterTransition = TransitionInflater.from(requireContext()).inflateTransition(2132148242)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = SearchBinding.inflate(layoutInflater)
        // With no "query" argument the search starts from an empty string.
        // A view made anew (back from a result) shows the query last searched, without searching it again.
        val query = getViewModel().lastQuery ?: arguments?.getString("query") ?: ""
        val viewModel = getViewModel().apply {
            if (lastQuery != query) setQuery(query)
            // Each dismissal puts a true flag under the dismiss bundle key for the listener
            // registered on the parent fragment manager for that request key, then pops this
            // screen.
            compositeDisposable.add(dismissEvent.subscribe { value ->
                parentFragmentManager.setFragmentResult(
                    "dismiss_query_request_key",
                    Bundle().apply { putBoolean("dismiss_query_bundle_key", true) })
                Navigator.navigateBack()
            })
        }
        binding.run {
            setItem(viewModel)
            setView(createContentView())
            // On API 23 and up, the top padding becomes 20 dp plus the status bar height, which
            // keeps the search bar clear of the status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                root.apply {
                    setPadding(
                        paddingLeft,
                        20.dp + SystemBars.statusBarHeight,
                        paddingRight,
                        paddingBottom
                    )
                }
            }
            searchBar.setText(query)
        }
        return binding.root
    }

    override fun createContentView(): View {
        return ContentBinding.inflate(layoutInflater).apply {
            setViewModel(getViewModel())
        }.root
    }

    /**
     * The search binding and the content binding both receive this same injected instance.
     */
    override fun getViewModel(): ItemModel {
        return searchViewModel
    }

}
