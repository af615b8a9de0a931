/*
 * Binds the onboarding dialog to its view model all at once. A change to the view model, or to any
 * of seven observed values, sets the one dirty bit. The next executeBindings then redoes every
 * view. Each pass registers the observables under local ids 0 to 6 so their changes return through
 * onFieldChange. The pass sets the themed navigation icon, the title, step visibility, the content
 * of both ConfiguratorChoices, and the back, next and skip handlers.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.tallazo.tv2regionerne.feature_settings.ui.MyNewsOnboardingDialogFragment.FlowState;
import dk.tallazo.tv2regionerne.feature_settings.ui.MyNewsOnboardingDialogFragment.Options;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme;

public class DialogMyNewsOnboardingBindingImpl extends DialogMyNewsOnboardingBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The root is matched by its id, so it takes slot 0. The other views fill slots 1 to 6,
        // which the private constructor passes on.
        sViewsWithIds.put(R.id.onboardingRoot, 0);
        sViewsWithIds.put(R.id.navigationIcon, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.locations, 3);
        sViewsWithIds.put(R.id.sections, 4);
        sViewsWithIds.put(R.id.next, 5);
        sViewsWithIds.put(R.id.skip, 6);
    }

    /** Set whenever the view model or one of its observed fields changes; every binding is then redone. */
    public long mDirtyFlags = -1L;

    public DialogMyNewsOnboardingBindingImpl(Object component, View root) {
        // No component is passed to mapBindings, whatever the caller supplied.
        this(component, root, ViewDataBinding.mapBindings(null, root, 7, null, sViewsWithIds));
    }

    private DialogMyNewsOnboardingBindingImpl(Object component, View root, Object[] bindings) {
        // 7 local fields, one for each observable registered in executeBindings.
        super(component, root, 7, (ImageView) bindings[1], (TextView) bindings[2], (ConfiguratorChoices) bindings[3],
                (ConfiguratorChoices) bindings[4], (Button) bindings[5], (Button) bindings[6]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No id is taken, so the view model reaches this binding only through setViewModel.
        return false;
    }

    @Override
    public void setViewModel(MyNewsOnboardingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any field id counts: one bit stands for all seven observables, and returning true asks
        // for a rebind.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Clearing before the null check means a null view model still ends the pending state and
        // leaves the views as they were.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        MyNewsOnboardingViewModel vm = this.viewModel;
        if (vm == null) {
            return;
        }
        // Re-registering every pass keeps listeners on the current view model's fields.
        updateRegistration(0, vm.navigationIcon);
        updateRegistration(1, vm.title);
        updateRegistration(2, vm.locationsVisible);
        updateRegistration(3, vm.sectionsVisible);
        updateRegistration(4, vm.nextEnabled);
        updateRegistration(5, vm.backStack);
        updateRegistration(6, vm.theme);
        MediaAccessState icon = vm.navigationIcon.get();
        if (icon != null) {
            // Any theme other than DARK, null included, gets the light drawable. A null icon keeps
            // the previous drawable.
            navigationIcon.setImageDrawable(vm.theme.get() == Theme.DARK ? icon.dark : icon.light);
        }
        navigationIcon.setOnClickListener(vm.onBackClick);
        title.setText(vm.title.get());
        locations.setVisibility(vm.locationsVisible.get() ? View.VISIBLE : View.GONE);
        sections.setVisibility(vm.sectionsVisible.get() ? View.VISIBLE : View.GONE);
        // ConfiguratorChoices.bind rebuilds its check boxes from scratch on each pass.
        locations.bind(vm.locationsScreen, vm);
        // The Update flow shows its one category in the sections list, whichever screen it built.
        boolean updateLocations = vm.flow instanceof FlowState.Update && vm.peekTop(vm.backStack) instanceof Options.DefaultOptions;
        sections.bind(updateLocations ? vm.locationsScreen : vm.sectionsScreen, vm);
        next.setEnabled(vm.nextEnabled.get());
        next.setOnClickListener(vm.onNextClick);
        skip.setOnClickListener(vm.onSkipClick);
    }
}
