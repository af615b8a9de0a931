/*
 * Builds an article screen that stacks the article content, a centred progress bar and an error
 * panel with Retry in one FrameLayout, and shows whichever matches the view model's state.
 * createContentView inflates the binding, hooks a property callback on the state, starts loading
 * if needed and subscribes to pinnedSubject to set the page background. Each state change runs
 * onThemeChanged, which re-applies visibility and, while content is shown, the background.
 * onDestroyView undoes the callback and subscriptions, and back presses first scroll the list to
 * its top.
 */
package unnamed

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.Observable
import androidx.recyclerview.widget.RecyclerView
import dk.tallazo.tv2regionerne.R
import dk.tallazo.tv2regionerne.core_ui_mobile.base.BaseFragment
import dk.tallazo.tv2regionerne.core_ui_mobile.base.State
import dk.tallazo.tv2regionerne.feature_article.ui.ArticleViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ArticleFragment : BaseFragment<ArticleViewModel>() {

    /**
     * Renames the generated getter, which would otherwise be getViewModel() and clash with the
     * override below.
     */
    @get:JvmName("articleViewModel")
    private val viewModel: ArticleViewModel by viewModel()

    override fun getViewModel(): ArticleViewModel = viewModel

    /** The page's states around the article: loading, and the error with Retry. */
    private var contentView: View? = null
    private var loadingView: View? = null
    private var errorView: View? = null

    /**
     * Reacts to every property change on the state, whatever propertyId is sent.
     */
    private val propertyCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            onThemeChanged()
        }
    }

    var recyclerView: RecyclerView? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the adapter and list reference, removing the callback added in
        // createContentView and clearing subscriptions keeps a recreated view from stacking
        // duplicate listeners on the same view model.
        recyclerView?.adapter = null
        recyclerView = null
        viewModel.state.removeOnPropertyChangedCallback(propertyCallback)
        compositeDisposable.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val retry = Button(context).apply {
            setText(R.string.retry)
            // errorInfo is read at click time, so the latest retry action runs; with no info or
            // action the click does nothing.
            setOnClickListener { viewModel.errorInfo.get()?.retryAction?.invoke() }
        }
        errorView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(TextView(context).apply { setText(R.string.config_error); gravity = Gravity.CENTER })
            addView(retry)
        }
        loadingView = ProgressBar(context)
        // contentView must exist before the addView calls; createContentView also registers the
        // state callback.
        contentView = createContentView()
        return FrameLayout(context).apply {
            addView(contentView)
            addView(loadingView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            addView(errorView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }.also { onThemeChanged() }
    }

    /** Shows the view of the view model's state. */
    private fun showState() {
        val state = viewModel.state.get()
        // Content becomes INVISIBLE rather than GONE, so it keeps its layout space while loading
        // or error views are GONE.
        contentView?.visibility = if (state == State.CONTENT) View.VISIBLE else View.INVISIBLE
        loadingView?.visibility = if (state == State.LOADING) View.VISIBLE else View.GONE
        errorView?.visibility = if (state == State.ERROR) View.VISIBLE else View.GONE
    }

    /** The page's background follows the content's theme. */
    private fun updateContentTheme(dark: Boolean, notify: Boolean) {
        contentView?.setBackgroundColor(if (dark) Color.BLACK else Color.WHITE)
    }

    override fun onThemeChanged() {
        // Outside the content state only the state views show; only shown content is re-themed
        // here.
        if (viewModel.state.get() != State.CONTENT) {
            showState()
        } else {
            // Content is shown: re-apply the theme to it
            showState()
            // A null pinned value counts as not dark, giving a white background.
            updateContentTheme(viewModel.articleState.pinnedSubject.value == true, true)
        }
    }

    override fun createContentView(): View {
        val binding = ArticleBinding.inflate(
            layoutInflater, null, false
        ).apply {
            viewModel = this@ArticleFragment.viewModel.also { lifecycle.addObserver(it) }
            pageState = this@ArticleFragment.viewModel.articleState
        }
        viewModel.state.addOnPropertyChangedCallback(propertyCallback)
        viewModel.apply {
            // A missing argument gives an empty path rather than null.
            articleUrl = requireArguments().getString("arg_article_path").orEmpty()
            // A recreated view reuses an already loaded article instead of fetching it again.
            if (!pageLoaded) {
                loadArticle()
            }
        }
        // Each pinnedSubject emission recolours the background: true gives black, false white.
        compositeDisposable.add(viewModel.articleState.pinnedSubject.subscribe { isDark -> updateContentTheme(isDark, false) })
        // The header (the gallery with its dots) follows the list through the header state.
        binding.recyclerView.addOnScrollListener(viewModel.articleState.scrollListener)
        return binding.root.apply {
            recyclerView = binding.recyclerView
        }
    }

    override fun onRootBackPressed(): Boolean {
        return recyclerView?.let {
            // Looks at the item under the list's top-left corner; with no child there the press is
            // not consumed. E.g. item 3 on top, or item 0 scrolled to top -40, scrolls back and
            // returns true; item 0 at top 0 returns false.
            it.findChildViewUnder(0f, 0f)?.let { firstView ->
                if (it.getChildAdapterPosition(firstView) != INITIAL_INDEX || firstView.top != 0) {
                    it.smoothScrollToPosition(INITIAL_INDEX)
                    true
                } else {
                    false
                }
            }
        } ?: false
    }

    companion object {
        private const val INITIAL_INDEX = 0
    }
}
