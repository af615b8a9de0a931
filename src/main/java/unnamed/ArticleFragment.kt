package unnamed

import android.view.View
import androidx.databinding.Observable
import androidx.recyclerview.widget.RecyclerView
import dk.tallazo.tv2regionerne.core_ui_mobile.base.BaseFragment
import dk.tallazo.tv2regionerne.core_ui_mobile.base.State
import dk.tallazo.tv2regionerne.feature_article.ui.ArticleViewModel
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.None
import org.koin.androidx.viewmodel.ext.android.viewModel

class ArticleFragment : BaseFragment<ArticleViewModel>() {

    override val viewModel: ArticleViewModel by viewModel()

    private val propertyCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            onThemeChanged()
        }
    }

    var recyclerView: RecyclerView? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter lets the list views be released along with the view.
        recyclerView?.adapter = null
        recyclerView = null
        // The callback is registered in createContentView on the longer-lived view model, so it
        // must be removed here or it keeps firing into a destroyed view.
        viewModel.state.removeOnPropertyChangedCallback(propertyCallback)
    }

    override fun onThemeChanged() {
        // Outside the content state the base class handles theming; only shown content is
        // re-themed here.
        if (viewModel.state.get() != State.CONTENT) {
            super.onThemeChanged()
        } else {
            // Content is shown: re-apply the theme to it and announce the change
            updateContentTheme(viewModel.articleState.pinnedSubject.value == true, true)

            App.deferredError.onNext(None)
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
            articleUrl = argument("arg_article_path")
            // A view model kept across view recreation skips reloading an already loaded page.
            if (!pageLoaded) {
                loadArticle()
            }
        }
        // Theme changes from the article state re-style content without the second flag; theme
        // changes from state callbacks pass true instead.
        compositeDisposable.add(viewModel.articleState.pinnedSubject.subscribe { isDark -> updateContentTheme(isDark, false) })
        return binding.root.apply {
            recyclerView = binding.recyclerView
        }
    }

    override fun onRootBackPressed(): Boolean {
        // Back scrolls to the top first when the first visible row isn't item 0 or isn't flush
        // with the top; returns false when already at the top or no row is found.
        return recyclerView?.let {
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
