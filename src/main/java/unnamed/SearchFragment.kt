/*
 * A search screen fragment whose binding is inflated once and reused. onCreate sets the enter
 * transition and a shared-element callback that hides the divider and history list as the
 * transition starts. createContentView binds the view model, pads the root below the status bar
 * and fills the history list from bindingUpdates. onResume reapplies the theme, refreshes the view
 * model and focuses the search input, showing the keyboard once the window has focus. A fragment
 * result can clear the input.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.app.SharedElementCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionInflater
import dk.tallazo.tv2regionerne.core_ui_mobile.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchFragment : BaseFragment<SearchViewModel>() {

    private val searchViewModel: SearchViewModel by viewModel()

    /**
     * Lazy, so every onCreateView returns the same root view for this fragment instance.
     */
    private val binding: SearchBinding by lazy {
        SearchBinding.inflate(layoutInflater, null, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = TransitionInflater.from(requireContext()).inflateTransition(2132148242)
        setEnterSharedElementCallback(object : SharedElementCallback() {
            override fun onSharedElementStart(
                names: List<String>,
                sharedElements: List<View>,
                snapshots: List<View>
            ) {
                // The bindingUpdates subscription sets these views' visibility again on its next
                // emission.
                this@SearchFragment.binding.divider.hide()
                this@SearchFragment.binding.historyItems.hide()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflater and container are ignored; the view comes from createContentView.
        return createContentView()
    }

    /**
     * run returns its last expression, binding.root.
     */
    override fun createContentView(): View = run {

        val binding = binding
        binding.setItem(getViewModel())

        // Only on API 23 and up is the top padding set to 20.dp plus the status bar height; the
        // other sides are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val root = binding.root
            root.setPadding(root.paddingLeft, 20.dp + SystemBars.statusBarHeight, root.paddingRight, root.paddingBottom)
        }

        // A new subscription is added to compositeDisposable each time createContentView runs.
        compositeDisposable.add(
            getViewModel().bindingUpdates.subscribe { queries ->
                // The recent queries, newest first; choosing one searches it again.
                binding.historyItems.layoutManager ?: run {
                    // The layout manager is set only once, while the adapter is replaced on each
                    // emission.
                    binding.historyItems.layoutManager = LinearLayoutManager(binding.root.context)
                }
                binding.historyItems.adapter = SearchItemAdapter.forQueries(queries) { query ->
                    binding.searchBar.setText(query)
                    getViewModel().onSearchRequested(query, binding.searchBar)
                }
                binding.divider.visibility = View.VISIBLE
                // An empty query list hides only the history, and the divider stays visible.
                binding.historyItems.visibility = if (queries.isEmpty()) View.GONE else View.VISIBLE
            }
        )

        (binding.root)
    }

    override fun onResume() {
        super.onResume()

        // The theme is applied right away, before the change callback is registered.
        onThemeChanged()
        // The callback is added each time onResume runs.
        ThemeHolder.readOnlyScreenTheme.addOnPropertyChangedCallback(themeChangedCallback)

        getViewModel().refresh()

        // Focus the input and show the keyboard, waiting for window focus if needed
        val input = binding.searchBar.getInputView()
        input.requestFocus()
        // With window focus, the keyboard is shown in a post only if focus was taken. Without it,
        // a listener waits for focus.
        if (input.hasWindowFocus()) {
            if (input.isFocused) {
                input.post { input.showKeyboard() }
            }
        } else {
            input.viewTreeObserver.addOnWindowFocusChangeListener(object : ViewTreeObserver.OnWindowFocusChangeListener {
                override fun onWindowFocusChanged(hasFocus: Boolean) {
                    if (hasFocus) {
                        input.showKeyboard()
                        // The listener removes itself, so the keyboard is shown once per wait.
                        input.viewTreeObserver.removeOnWindowFocusChangeListener(this)
                    }
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registered with this fragment as lifecycle owner. A missing flag reads as false and
        // leaves the input unchanged.
        parentFragmentManager.setFragmentResultListener(
            "dismiss_query_request_key",
            this
        ) { _, bundle ->
            if (bundle.getBoolean("dismiss_query_bundle_key", false)) {
                binding.searchBar.getInputView().setText(null)
            }
        }
    }

    override fun getViewModel(): SearchViewModel {
        return searchViewModel
    }

    /**
     * SHOW_IMPLICIT asks the input method to show the keyboard as an implicit request.
     */
    private fun EditText.showKeyboard() {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}
