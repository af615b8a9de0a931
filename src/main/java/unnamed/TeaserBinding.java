/*
 * Data binding for a teaser layout driven by a TeaserViewModel. It uses the same three dirty bits
 * as the other bindings: 0b001 for a theme change, 0b010 for a replaced view model, and 0b100 for
 * a full invalidation. executeBindings splits its work by these bits. Text, click handling,
 * subtitle visibility and scroll properties are rebound only on 0b110. Text and background colours
 * are rebound on any bit. For example, a theme change alone leaves mDirtyFlags at 0b001. Then
 * 0b001 & 0b110 is zero, so the text block is skipped and only colours are reapplied with the new
 * theme.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import dk.tallazo.tv2regionerne.core_ui_mobile.views.InterceptingConstraintLayout;
import dk.tallazo.tv2regionerne.core_ui_mobile.views.autoScrollingViews.OscillatingScrollView;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Color;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme;

public class TeaserBinding extends TeaserBindingBase {
    /**
     * All bits are set at first, and the constructor's invalidateAll replaces them with 0b100.
     */
    public long mDirtyFlags = -1;

    public final TextView titleView;

    public final FrameLayout firstFrame;

    public final FrameLayout secondFrame;

    public TeaserBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns six views. Slots 0 to 2 go to the base class as root, subtitle and
        // scroll view, and slots 3 to 5 fill this class's fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    /**
     * Chaining through this(...) lets the array be built once before super runs and then shared
     * with the field assignments.
     */
    private TeaserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (InterceptingConstraintLayout) bindings[0], (TextView) bindings[1], (OscillatingScrollView) bindings[2]);

        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.firstFrame = (FrameLayout) bindings[4];
        this.firstFrame.setTag(null);
        this.secondFrame = (FrameLayout) bindings[5];
        this.secondFrame.setTag(null);

        // Clears the tags that mapBindings used to find each view.
        this.root.setTag(null);
        this.subtitleView.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // Schedules the first full binding pass.
        invalidateAll();
    }

    @Override
    public void setViewModel(TeaserViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0b0010;
        }
        // Property id 6 matches the id that setVariable accepts.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so changes made during the pass schedule
        // another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String subtitleString = null;
        String titleString = null;
        boolean subtitleVisibility = false;
        Theme themeBHelper = null;
        View.OnClickListener clickListener = null;
        Color themeA = null;
        Color color = null;
        OscillatingScrollView.Properties properties = null;

        TeaserViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0b111) != 0) {
            // Content values are read only when the model was replaced or everything was
            // invalidated. A theme-only pass leaves them null, but they are not used on that path.
            if ((dirtyFlags & 0b110) != 0) {
                if (viewModel != null) {
                    subtitleString = viewModel.subtitle;
                    subtitleVisibility = viewModel.subtitleVisible;
                    properties = viewModel.scrollProperties;
                    titleString = viewModel.title;
                    clickListener = viewModel.onClickListener;
                }
            }

            ObservableField<Theme> themeOfTeaser = null;

            // The theme and the two colours are read on every pass because the colour block below
            // runs for any bit, including a theme-only change.
            if (viewModel != null) {
                themeOfTeaser = viewModel.theme;
                themeA = viewModel.textColor;
                color = viewModel.backgroundColor;
            }

            // Points local field 0 at the current theme observable, so its changes reach
            // onFieldChange with id 0.
            updateRegistration(0, themeOfTeaser);

            if (themeOfTeaser != null) {
                themeBHelper = themeOfTeaser.get();
            }
        }

        // This mask matches the one used when reading the content values, so the setters never
        // receive the placeholder nulls from a theme-only pass.
        if ((dirtyFlags & 0b110) != 0) {
            this.titleView.setText(titleString);
            // The click listener is attached to the root container, not to an individual child
            // view.
            ViewVisibilityUtils.bindOnClick(this.root, clickListener);
            this.subtitleView.setText(subtitleString);
            ViewVisibilityUtils.bindVisibility(this.subtitleView, subtitleVisibility);
            this.scrollView.setProps(properties);
        }

        if ((dirtyFlags & 0b111) != 0) {
            // Title, subtitle, both frames and the root are all recoloured from the same theme.
            // The theme is null when the view model or its observable is absent.
            TextViewBindings.bindTextColor(this.titleView, themeBHelper, themeA);
            ViewVisibilityUtils.bindBackgroundTintColor(this.firstFrame, themeBHelper, color);
            ViewVisibilityUtils.bindBackgroundTintColor(this.secondFrame, themeBHelper, color);
            ViewVisibilityUtils.bindBackgroundColorValue(this.root, themeBHelper, color);
            TextViewBindings.bindTextColor(this.subtitleView, themeBHelper, themeA);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. The value 0b100 passes both masks checked in
            // executeBindings.
            mDirtyFlags = 0b0100;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the theme observable, is handled. Every other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelB((ObservableField<Theme>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelB(ObservableField<Theme> viewModelB, int fieldId) {
        // fieldId 0 sets the theme bit and returns true so that a rebind is requested. Other ids
        // are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0b0001;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 6 is accepted. Any other id returns false.
        if (6 == variableId) {
            setViewModel((TeaserViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
