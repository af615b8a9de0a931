package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public final class ViewContentRenderer extends pi1 implements ou0 {

   public final StateViewModel viewModel;

   public final ViewState state;

   public ViewContentRenderer(ViewState state, StateViewModel viewModel) {
      super(1);
      this.state = state;
      this.viewModel = viewModel;
   }

   public final el3 render(View container) {
      b81.e(container, "container");
      if (container instanceof ViewGroup) {
         View current = container.findViewById(2131427937);
         if (!b81.a(this.state, this.viewModel.lastState) || current == null) {
            this.viewModel.lastState = this.state;
            Object model;
            if (this.state instanceof ViewState.Primary) {
               model = new PrimaryItemModel((ViewState.Primary) this.state);
            } else if (this.state instanceof ViewState.Secondary) {
               model = new SecondaryItemModel((ViewState.Secondary) this.state);
            } else {
               model = null;
            }

            // Reuse the existing binding when it matches the new model
            ViewDataBinding binding = DataBindingUtil.getBinding(current);
            if (!(binding instanceof PrimaryItemBinding)) {
               if (binding instanceof SecondaryItemBinding && model instanceof SecondaryItemModel) {
                  ((SecondaryItemBinding) binding).setModel((SecondaryItemModel) model);
                  return el3.a;
               }
            } else if (model instanceof PrimaryItemModel) {
               ((PrimaryItemBinding) binding).setModel((PrimaryItemModel) model);
               return el3.a;
            }

            View root;
            if (model instanceof PrimaryItemModel) {
               ViewGroup group = (ViewGroup) container;
               Context context = group.getContext();
               b81.d(context, "container.context");
               LayoutInflater inflater = y8.I(context);
               PrimaryItemBinding primaryBinding = (PrimaryItemBinding) DataBindingUtil.inflate(inflater, 2131624216, group, false, DataBindingUtil.getDefaultComponent());
               b81.d(primaryBinding, "inflate(inflater, container, false)");
               primaryBinding.setModel((PrimaryItemModel) model);
               root = primaryBinding.getRoot();
            } else if (model instanceof SecondaryItemModel) {
               ViewGroup group = (ViewGroup) container;
               Context context = group.getContext();
               b81.d(context, "container.context");
               LayoutInflater inflater = y8.I(context);
               SecondaryItemBinding secondaryBinding = (SecondaryItemBinding) DataBindingUtil.inflate(inflater, 2131623994, group, false, DataBindingUtil.getDefaultComponent());
               b81.d(secondaryBinding, "inflate(inflater, container, false)");
               secondaryBinding.setModel((SecondaryItemModel) model);
               root = secondaryBinding.getRoot();
            } else {
               root = null;
            }

            if (current != null) {
               ((ViewGroup) container).removeView(current);
            }

            if (root != null) {
               StateViewModel host = this.viewModel;
               ConstraintLayout.a params = new ConstraintLayout.a(root.getLayoutParams());
               params.j = 2131428145;
               params.topMargin = host.topSpacing.get() ? sm.c0(8) : 0;
               ViewGroup group = (ViewGroup) container;
               lf3.a(group, null);
               group.addView(root, params);
            }
         }
      }

      return el3.a;
   }

   @Override
   public Object invoke(Object container) {
      return this.render((View) container);
   }
}
