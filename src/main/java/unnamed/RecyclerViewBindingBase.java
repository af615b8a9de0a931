/*
 * Abstract data-binding base that holds the bound ListViewModel in a public field for subclasses
 * to read, and forwards its constructor to ViewDataBinding unchanged.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The base of RecyclerViewBinding: the list it binds. */
public abstract class RecyclerViewBindingBase extends ViewDataBinding {
    public ListViewModel mViewModel;

    protected RecyclerViewBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
