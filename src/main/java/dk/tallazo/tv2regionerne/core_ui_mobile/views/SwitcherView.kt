/*
 * A frame that shows one of four layers chosen by state: a supplied content view, or a lazily
 * created error, loading or alternate container. Each view-model setter moves its container to the
 * top of the children and fills it by inflating a layout picked through itemBinding, so
 * itemBinding has to be set before any model. The state setter shows the chosen layer, hides the
 * rest and logs the switch.
 */
package dk.tallazo.tv2regionerne.core_ui_mobile.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import dk.tallazo.tv2regionerne.core_ui_mobile.base.State
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import me.tatarka.bindingcollectionadapter2.ItemBinding
import unnamed.ItemViewModel
import unnamed.Logs
import unnamed.asText
import unnamed.hideView
import unnamed.layoutInflater
import unnamed.showView

class SwitcherView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

  var state: State? = null
    set (value) {
      // A null state is ignored and the current layer stays visible.
      if (value == null) return
      field = value

      when (value) {

        State.CONTENT -> {
          contentView?.showView()
          // The isInitialized checks avoid creating a container only to hide it.
          if (alternateViewLazy.isInitialized()) alternateView.hideView()
          if (errorViewLazy.isInitialized()) errorView.hideView()
          if (loadingViewLazy.isInitialized()) loadingView.hideView()
        }

        State.ERROR -> {
          errorView.showView()
          contentView?.hideView()
          if (alternateViewLazy.isInitialized()) alternateView.hideView()
          if (loadingViewLazy.isInitialized()) loadingView.hideView()
        }

        State.ALTERNATE -> {
          alternateView.showView()
          contentView?.hideView()
          if (errorViewLazy.isInitialized()) errorView.hideView()
          if (loadingViewLazy.isInitialized()) loadingView.hideView()
        }

        State.LOADING -> {
          loadingView.showView()
          contentView?.hideView()
          if (alternateViewLazy.isInitialized()) alternateView.hideView()
          if (errorViewLazy.isInitialized()) errorView.hideView()
        }
      }

      // The ALTERNATE log line also carries the text of alternateViewModel.
      val nextState = when (value) {
        State.CONTENT -> "CONTENT"
        State.ALTERNATE -> "ALTERNATE ${alternateViewModel?.asText()}"
        State.ERROR -> "ERROR"
        State.LOADING -> "LOADING"
      }
      Logs.tag("SwitcherView")
      Logs.debug("showNext $nextState")
    }

  var contentView: View? = null
    set (value) {
      // Null is ignored; each non-null value is added as a new child of the frame.
      if (value == null) return
      field = value

      addView(value)
    }

  /**
   * Each container is created on first access through errorView, loadingView or alternateView. The
   * state setter reads these Lazy objects to tell whether a container exists yet.
   */
  private val errorViewLazy: Lazy<FrameLayout> = lazy { getContainerLayout() }
  private val loadingViewLazy: Lazy<FrameLayout> = lazy { getContainerLayout() }
  private val alternateViewLazy: Lazy<FrameLayout> = lazy { getContainerLayout() }

  var errorViewModel: ItemViewModel? = null
    set(value) {
      field = value
      // The model is stored even when null, but a null model leaves the container untouched.
      if (value == null) return

      errorView.hideView()
      // Removing and re-adding puts the container last among the children, so the frame draws it
      // above the content view.
      removeView(errorView)
      addView(errorView)

      inflateItem(errorView, value)
    }

  var loadViewModel: ItemViewModel? = null
    set(value) {
      field = value
      if (value == null) return

      loadingView.hideView()
      removeView(loadingView)
      addView(loadingView)

      inflateItem(loadingView, value)
    }

  var alternateViewModel: ItemViewModel? = null
    set(value) {
      field = value
      if (value == null) return

      // The alternate container is removed and emptied first, so a new model replaces the old
      // layout. The error and loading setters only remove and re-add their containers.
      removeView(alternateView)

      alternateView.removeAllViews()
      addView(alternateView)

      inflateItem(alternateView, value)
    }

  /**
   * Maps a model class to a layout and a binding variable; while it is null, inflateItem does
   * nothing.
   */
  var itemBinding: OnItemBindClass<ItemViewModel>? = null

  private val errorView: FrameLayout by errorViewLazy
  private val loadingView: FrameLayout by loadingViewLazy
  private val alternateView: FrameLayout by alternateViewLazy

  private fun getContainerLayout(): FrameLayout = FrameLayout(context).apply {
    layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
  }

  private fun inflateItem(viewGroup: ViewGroup, itemViewModel: ItemViewModel) {
    itemBinding?.let {
      try {
        val itemBinding = ItemBinding.of(it)
        // Position 0 is passed only so the binding picks the layout and variable for this model's
        // class.
        itemBinding.onItemBind(0, itemViewModel)
        // Inflates straight into the container, then sets the model variable and runs pending
        // bindings immediately.
        DataBindingUtil.inflate<ViewDataBinding>(context.layoutInflater, itemBinding.layoutRes(), viewGroup, true).apply {
          setVariable(itemBinding.variableId(), itemViewModel)
          executePendingBindings()
        }

      } catch (throwable: Throwable) {
        Logs.error(throwable)
      }
    }
  }
}
