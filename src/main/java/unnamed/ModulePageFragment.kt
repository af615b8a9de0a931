/*
 * Shows one module page. The page binding gets the view model, a header binding is added into its
 * container, and a ModuleAdapter draws the view model's items. Item and banner changes reach the
 * views through property callbacks registered by observe, which onDestroyView removes again. A
 * ModulePageRecyclerAction runs on every scroll and every global layout, and taps become
 * ActionRequests sent to the ActionDispatcher.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dk.tallazo.tv2regionerne.core_ui_mobile.base.BaseFragment
import dk.tallazo.tv2regionerne.feature_module_page_ui_mobile.R
import dk.tallazo.tv2regionerne.feature_module_page_ui_mobile.ui.ModulePageRecyclerAction
import dk.tallazo.tv2regionerne.feature_module_page_ui_mobile.ui.ModulePageViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * A module page (arg_page_url): header, banner and the modules of its sections; the next page
 * loads near the end of the list; taps go to the ActionDispatcher.
 */
class ModulePageFragment : BaseFragment<ModulePageViewModel>() {

    val viewModel: ModulePageViewModel by viewModel { parametersOf(requireArguments().getString(ARG_PAGE_URL)) }

    lateinit var binding: ModulePageBinding
        private set

    val adapter = ModuleAdapter()

    private val callbacks = ArrayList<Pair<androidx.databinding.ObservableField<*>, Observable.OnPropertyChangedCallback>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel.onAction = { ActionDispatcher.dispatch(ActionRequest(it)) }
        binding = DataBindingUtil.inflate(inflater, R.layout.module_page, container, false)
        binding.setViewModel(viewModel)
        val header: ModulePageHeaderBinding = DataBindingUtil.inflate(inflater, R.layout.module_page_header, binding.headerContainer, false)
        binding.headerContainer.addView(header.root)
        // A page pushed over another gets a back button where its header shows no settings.
        viewModel.canGoBack = parentFragmentManager.backStackEntryCount > 0
        // The header binding reads canGoBack only when it rebinds, so canGoBack is set before
        // setViewModel requests that rebind.
        header.setViewModel(viewModel)
        binding.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        binding.recyclerView.adapter = adapter
        val nextPage = ModulePageRecyclerAction(viewModel, binding.recyclerView)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // This is called on every scroll step, however small.
                nextPage.invoke()
            }
        })
        // A page shorter than the screen is never scrolled, so each layout asks too.
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { nextPage.invoke() }
        // The layout listener is added on attach and removed on detach, so it sits on the window's
        // tree observer only while the list is attached.
        binding.recyclerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            }
        })
        // Each observe also runs once at once, so the current items and banner show before any
        // change arrives.
        observe(viewModel.items) { adapter.items = viewModel.items.get().orEmpty() }
        observe(viewModel.banner) { showBanner(viewModel.banner.get()) }
        return binding.root
    }

    override fun onDestroyView() {
        // The view model outlives the view, so without this its fields would keep calling into the
        // old binding and banner container.
        callbacks.forEach { (field, callback) -> field.removeOnPropertyChangedCallback(callback) }
        callbacks.clear()
        super.onDestroyView()
    }

    private fun observe(field: androidx.databinding.ObservableField<*>, onChange: () -> Unit) {
        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) = onChange()
        }
        field.addOnPropertyChangedCallback(callback)
        callbacks.add(field to callback)
        onChange()
    }

    /** The banner drawn by ViewContentRenderer into its container (scrolling text or breaking news). */
    private fun showBanner(banner: ModulePageBanner?) {
        // A new renderer draws each banner change, including null, into the same container.
        ViewContentRenderer(banner, viewModel).invoke(binding.bannerContainer)
    }

    companion object {
        const val ARG_PAGE_URL = "arg_page_url"
        const val SCROLL_SPEED = 60
        const val SCROLL_DELAY_MILLIS = 1500L
    }
}
