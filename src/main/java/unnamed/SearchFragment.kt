package unnamed

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.SharedElementCallback
import androidx.transition.TransitionInflater
import dk.tallazo.tv2regionerne.core_ui_mobile.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchFragment : BaseFragment<SearchViewModel>() {

    private val searchViewModel: SearchViewModel by viewModel()

    /**
     * Created lazily and kept for the fragment's life, so every view creation reuses the same view
     * tree.
     */
    private val binding: SearchBinding by lazy {
        SearchBinding.inflate(layoutInflater, null, false)
    }

    override fun F(savedInstanceState: Bundle?) {
        super.F(savedInstanceState)
        h().k = TransitionInflater.from(k()).inflateTransition(2132148242)
        h().m = object : SharedElementCallback() {
            override fun a(
                names: List<String>,
                sharedElements: List<View>,
                snapshots: List<View>
            ) {
                // Hides these views when the shared element transition starts, so only the
                // transitioned elements show during it.
                this@SearchFragment.binding.separator.hide()
                this@SearchFragment.binding.historyItems.hide()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createContentView()
    }

    override fun createContentView(): View = run {

        val binding = binding
        binding.viewModel = getViewModel()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val root = binding.root
            // The top padding is 20dp plus the status bar height, so the content sits below the
            // bar.
            root.setPadding(root.paddingLeft, ResourceColors.dpToPx(20) + Dimensions.statusBarHeight, root.paddingRight, root.paddingBottom)
        }

        compositeDisposable.a(
            getViewModel().bindingUpdates.m(
                ValueConsumer(
                    binding,
                    5
                ), wv0.e, wv0.c, wv0.d
            )
        )

        (binding.root)
    }

    override fun O() {
        super.O()

        onThemeChanged()
        // The callback is added each time O runs.
        ThemeHolder.theme.addOnPropertyChangedCallback(themeChangedCallback)

        getViewModel().refresh()

        // Focus the input and show the keyboard, waiting for window focus if needed
        val et = binding.searchBar.inputView
        et.requestFocus()
        if (et.hasWindowFocus()) {
            if (et.isFocused) {
                // Posted so the keyboard opens after the focus change has taken effect.
                et.post(ViewRunnable(et, 1))
            }
        } else {
            // Waits for the window to gain focus before showing the keyboard.
            et.viewTreeObserver.addOnWindowFocusChangeListener(WindowFocusKeyboardListener(et))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        r().setFragmentResultListener(
            "dismiss_query_request_key",
            this
        ) { _, bundle ->
            if (bundle.getBoolean("dismiss_query_bundle_key", false)) {
                // A dismiss result with the flag set clears the query text.
                binding.searchBar.inputView.setText(null)
            }
        }
    }

    override fun getViewModel(): SearchViewModel {
        return searchViewModel
    }
}
