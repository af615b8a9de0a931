package dk.tallazo.tv2regionerne.feature_module_page_ui_mobile.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.RecyclerViewExtensions;
import unnamed.el3;
import unnamed.mu0;
import unnamed.pi1;

/**
 * Callback that asks the view model to load the next page for the recycler held in view; the cast
 * requires view to be a RecyclerView.
 */
public final class ModulePageRecyclerAction extends pi1 implements mu0 {
    public final ModulePageViewModel viewModel;
    public final View view;

    @Override
    public Object invoke() {
        // Runs on every call, so the page threshold check is left to loadNextPageIfNeeded rather
        // than done here.
        ModulePageViewModel.loadNextPageIfNeeded(this.viewModel, RecyclerViewExtensions.find((RecyclerView) this.view));
        return el3.a;
    }

    /**
     * Passes 0 to the superclass, matching invoke taking no arguments.
     */
    public ModulePageRecyclerAction(ModulePageViewModel viewModel, View view) {
        super(0);
        this.viewModel = viewModel;
        this.view = view;
    }
}
