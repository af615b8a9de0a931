/*
 * Data binding for the module page header. It shows either a logo with a spacer or a text title,
 * plus a search button and one button that acts as settings or back. These come from the view
 * model's header ObservableField and its canGoBack flag. The header field is observed as field 0,
 * so setting a new header marks the binding dirty. canGoBack is not observed and is read on every
 * executeBindings, so it must be set before a rebind such as the one setViewModel requests. Dirty
 * bits and the lock work as in the page binding.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import dk.tallazo.tv2regionerne.feature_module_page.domain.entities.ModulePageHeader;
import dk.tallazo.tv2regionerne.feature_module_page_ui_mobile.R;
import dk.tallazo.tv2regionerne.feature_module_page_ui_mobile.ui.ModulePageViewModel;

public class ModulePageHeaderBinding extends ViewDataBinding {
    private long mDirtyFlags = -1;

    public final LinearLayout root;

    public final ImageView logo;

    public final TextView title;

    public final Space spacer;

    public final TextView searchButton;

    public final TextView settingsButton;

    public ModulePageViewModel mViewModel;

    public ModulePageHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private ModulePageHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.logo = (ImageView) bindings[1];
        this.logo.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        this.spacer = (Space) bindings[3];
        this.spacer.setTag(null);
        this.searchButton = (TextView) bindings[4];
        this.searchButton.setTag(null);
        this.settingsButton = (TextView) bindings[5];
        this.settingsButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(ModulePageViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0b010;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ModulePageViewModel viewModel = this.mViewModel;
        ObservableField<ModulePageHeader> headerField = null;
        ModulePageHeader header = null;
        boolean isLogo = false;
        String titleString = null;
        boolean showSearch = false;
        boolean showSettings = false;
        // This is read outside the dirty check and never observed, so a later change shows only
        // when something else triggers a rebind.
        boolean canGoBack = viewModel != null && viewModel.getCanGoBack();

        if ((dirtyFlags & 0b111) != 0) {
            if (viewModel != null) {
                headerField = viewModel.getHeader();
            }
            // Registering null drops the listener on an earlier header field.
            updateRegistration(0, headerField);
            if (headerField != null) {
                header = headerField.get();
            }
            if (header != null) {
                isLogo = header instanceof ModulePageHeader.Logo;
                // Only a Text header has a title. For a logo or any other kind the title is null,
                // and bindText hides it.
                titleString = header instanceof ModulePageHeader.Text ? ((ModulePageHeader.Text) header).getTitle() : null;
                showSearch = header.getShowSearch();
                // With no header, search stays hidden, and the last button depends on canGoBack
                // alone.
                showSettings = header.getShowSettings();
            }
        }

        if ((dirtyFlags & 0b111) != 0) {
            this.logo.setVisibility(isLogo ? View.VISIBLE : View.GONE);
            this.spacer.setVisibility(isLogo ? View.VISIBLE : View.GONE);
            ModuleBindingAdapters.bindText(this.title, titleString);
            this.searchButton.setVisibility(showSearch ? View.VISIBLE : View.GONE);
            // One button: Settings where the header shows settings, else back on a page over another (ClickHandler kind 1).
            this.settingsButton.setVisibility(showSettings || canGoBack ? View.VISIBLE : View.GONE);
            // Example: a Text header without settings, on a page pushed over another, shows the
            // button with the back text. When showSettings is true, the settings text shows
            // whatever canGoBack is.
            this.settingsButton.setText(showSettings ? R.string.settings : R.string.back);
            ModuleBindingAdapters.bindClick(this.searchButton, viewModel == null ? null : viewModel.getSearchClick());
            // The click exists only with a header, and a new ClickHandler holding the current
            // header is made on each rebind.
            ModuleBindingAdapters.bindClick(this.settingsButton, header == null ? null : new ClickHandler(header, 1));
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
            mDirtyFlags = 0b100;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the header field, and fieldId 0 is the all-properties id that
        // ObservableField.set reports.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0b001;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((ModulePageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
