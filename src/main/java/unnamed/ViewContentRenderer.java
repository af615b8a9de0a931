/*
 * Renders a page banner state into a container view by replacing one child view. It skips the work
 * when the state equals the view model's last rendered state and the child still exists. Otherwise
 * it records the state, maps it to a teaser or breaking-news view model, and rebinds the existing
 * child when its binding type matches. If not, it inflates the matching layout, removes the old
 * child and adds the new one constrained below a sibling, with an optional top margin.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.transition.TransitionManager;

import dk.tallazo.tv2regionerne.feature_module_page_ui_mobile.ui.ModulePageViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewContentRenderer extends Lambda<Object> implements Function1<Object, Object> {

   public final ModulePageViewModel viewModel;

   public final ModulePageBanner state;

   public ViewContentRenderer(ModulePageBanner state, ModulePageViewModel viewModel) {
      super(1);
      this.state = state;
      this.viewModel = viewModel;
   }

   public final Unit render(View container) {
      Intrinsics.checkNotNullParameter(container, "container");
      // Containers that are not ViewGroups are left untouched.
      if (container instanceof ViewGroup) {
         View current = container.findViewById(2131427937);
         // An equal state alone is not enough to skip, because a missing child forces a re-render;
         // the state is recorded before rendering, so repeated calls become no-ops.
         if (!Intrinsics.areEqual(this.state, this.viewModel.lastState) || current == null) {
            this.viewModel.lastState = this.state;
            Object model;
            if (this.state instanceof ModulePageBanner.ScrollingText) {
               model = new TeaserViewModel((ModulePageBanner.ScrollingText) this.state);
            } else if (this.state instanceof ModulePageBanner.BreakingNews) {
               model = new BreakingNewsViewModel((ModulePageBanner.BreakingNews) this.state);
            } else {
               // Any other banner kind gives no model, so the old child is removed below and
               // nothing is added, which clears the banner.
               model = null;
            }

            // Reuse the existing binding when it matches the new model
            ViewDataBinding binding = DataBindingUtil.getBinding(current);
            // A binding of the other kind, or no binding at all, falls through to inflation; e.g.
            // a teaser child receiving breaking news is replaced, not rebound.
            if (!(binding instanceof TeaserBinding)) {
               if (binding instanceof BreakingNewsBannerBinding && model instanceof BreakingNewsViewModel) {
                  ((BreakingNewsBannerBinding) binding).setViewModel((BreakingNewsViewModel) model);
                  return Unit.INSTANCE;
               }
            } else if (model instanceof TeaserViewModel) {
               ((TeaserBinding) binding).setViewModel((TeaserViewModel) model);
               return Unit.INSTANCE;
            }

            View root;
            if (model instanceof TeaserViewModel) {
               ViewGroup group = (ViewGroup) container;
               Context context = group.getContext();
               Intrinsics.checkNotNullExpressionValue(context, "container.context");
               LayoutInflater inflater = LayoutInflater.from(context);
               // Inflated without attaching, so the view can be added later with its own
               // constraint parameters.
               TeaserBinding primaryBinding = (TeaserBinding) DataBindingUtil.inflate(inflater, 2131624216, group, false, DataBindingUtil.getDefaultComponent());
               Intrinsics.checkNotNullExpressionValue(primaryBinding, "inflate(inflater, container, false)");
               primaryBinding.setViewModel((TeaserViewModel) model);
               root = primaryBinding.getRoot();
            } else if (model instanceof BreakingNewsViewModel) {
               ViewGroup group = (ViewGroup) container;
               Context context = group.getContext();
               Intrinsics.checkNotNullExpressionValue(context, "container.context");
               LayoutInflater inflater = LayoutInflater.from(context);
               BreakingNewsBannerBinding secondaryBinding = (BreakingNewsBannerBinding) DataBindingUtil.inflate(inflater, 2131623994, group, false, DataBindingUtil.getDefaultComponent());
               Intrinsics.checkNotNullExpressionValue(secondaryBinding, "inflate(inflater, container, false)");
               secondaryBinding.setViewModel((BreakingNewsViewModel) model);
               root = secondaryBinding.getRoot();
            } else {
               root = null;
            }

            // The old child goes first, so only one banner view is present after the add.
            if (current != null) {
               ((ViewGroup) container).removeView(current);
            }

            if (root != null) {
               ModulePageViewModel host = this.viewModel;
               // Copies the inflated root's size, then anchors its top to the bottom of a sibling
               // found by id.
               ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(root.getLayoutParams());
               params.topToBottom = 2131428145;
               // 8 dp of spacing when the host's topSpacing flag is set, none otherwise.
               params.topMargin = host.topSpacing.get() ? ResourceColors.dpToPx(8) : 0;
               ViewGroup group = (ViewGroup) container;
               // The default transition begins just before the add, after the old child has
               // already been removed.
               TransitionManager.beginDelayedTransition(group, null);
               group.addView(root, params);
            }
         }
      }

      return Unit.INSTANCE;
   }

   @Override
   public Object invoke(Object container) {
      // Casts the argument to View, so a non-View argument throws ClassCastException.
      return this.render((View) container);
   }
}
