/*
 * A base bottom-sheet dialog fragment that builds its view from one shared binding. It places the
 * subclass's content view into the sheet and can add a header to the top of the container; the
 * header follows viewModel.headerUpdates. Subscriptions made while the view exists go into
 * compositeDisposable, and onDestroyView empties it. onStart expands the dialog when isFullHeight
 * is true.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.functions.Functions

abstract class BaseBottomSheet<T : BottomSheetViewModel> : BottomSheetDialogFragment() {

    /**
     * clear() disposes every subscription but keeps the container usable, so a recreated view can
     * add new ones.
     */
    val compositeDisposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated through the fragment's own layoutInflater, not the inflater parameter, and with
        // no parent.
        val binding = BottomSheetBinding.inflate(layoutInflater)
        // The abstract viewModel is read here, so a subclass must be able to supply it by
        // onCreateView.
        binding.setViewModel(viewModel)
        binding.sheet.addView(getContentView())

        val layout = binding.container
        if (shouldShowHeader()) {
            val header = PageHeaderView(layout.context)
            header.setPageHeaderHeight(PageHeaderHeightProvider.HEADER_HEIGHT_PROVIDER)
            // The subscription lives until onDestroyView clears the disposable set.
            compositeDisposable.add(
                viewModel.headerUpdates.subscribe(
                    ValueConsumer(
                        header,
                        0
                    ), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION
                )
            )
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. A topToTop of 0 is the
            // parent id, so the header is pinned to the container's top.
            layout.addView(header, ConstraintLayout.LayoutParams(-1, -2).apply {
                topToTop = 0
            })
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // A full-height sheet opens expanded.
        if (isFullHeight) (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.clear()
    }

    abstract fun getContentView(): View

    abstract val viewModel: T

    open val isFullHeight: Boolean = false

    open fun shouldShowHeader() = false

    /**
     * A function object that reads the pixel size of a dimension resource each time it is invoked.
     * The companion holds one shared instance.
     */
    class PageHeaderHeightProvider : () -> Int {
        override fun invoke() = ResourceColors.context().resources.getDimensionPixelSize(R.dimen.header_separator_height)

        companion object {
            val HEADER_HEIGHT_PROVIDER = PageHeaderHeightProvider()
        }
    }
}
