package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Sheet that wraps the subclass content view and can place a page header above it.
 */
abstract class BaseBottomSheet<T : BottomSheetViewModel> : BottomSheetDialogFragment() {

    val compositeDisposable = b00()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = BottomSheetBinding.inflate(layoutInflater)
        binding.viewModel = getViewModel()
        binding.sheet.setContentView(getContentView())

        val layout = binding.container
        if (shouldShowHeader()) {
            val header = PageHeaderView(layout.context)
            header.setPageHeaderHeight(PageHeaderHeightProvider.HEADER_HEIGHT_PROVIDER)
            // The subscription lives until J clears the disposable set.
            compositeDisposable.a(
                getViewModel().headerUpdates.m(
                    ValueConsumer(
                        header,
                        0
                    ), wv0.e, wv0.c, wv0.d
                )
            )
            // Full width and wrap content, pinned to the parent's top.
            layout.addView(header, ConstraintLayout.LayoutParams(-1, -2).apply {
                i = 0
            })
        }
        return binding.root
    }

    override fun J() {
        super.J()
        compositeDisposable.d()
    }

    abstract fun getContentView(): View

    abstract fun getViewModel(): T

    open fun shouldShowHeader() = false

    /**
     * Reads the dimension each time it is invoked, not once when the object is created.
     */
    class PageHeaderHeightProvider : () -> Int {
        override fun invoke() = ResourceColors.getDimensionPixelSize(R.dimen.header_separator_height)

        companion object {
            val HEADER_HEIGHT_PROVIDER = PageHeaderHeightProvider()
        }
    }
}
