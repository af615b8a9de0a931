/*
 * Declares the info sheet binding's four views and its view model slot, plus a static inflate that
 * builds the concrete InfoBottomSheetBindingImpl. Subclasses fill mVm through setVm; getVm only
 * reads it back.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout info_bottom_sheet: title, subtitle and description, and the close button.
 */
public abstract class InfoBottomSheetBinding extends ViewDataBinding {
    @Bindable
    protected InfoBottomSheetViewModel mVm;
    public final TextView title;
    public final TextView subtitle;
    public final TextView description;
    public final ImageView close;

    /**
     * The four views arrive already found, and the subclass decides which mapped slot each one
     * comes from.
     */
    public InfoBottomSheetBinding(Object component, View root, int localFieldCount, TextView title, TextView subtitle,
            TextView description, ImageView close) {
        super(component, root, localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.close = close;
    }

    public abstract void setVm(InfoBottomSheetViewModel vm);

    public InfoBottomSheetViewModel getVm() {
        return mVm;
    }

    public static InfoBottomSheetBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller must add the root itself; no
        // binding component is passed.
        return new InfoBottomSheetBindingImpl(null, inflater.inflate(R.layout.info_bottom_sheet, null, false));
    }
}
