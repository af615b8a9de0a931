/*
 * A no-argument Kotlin callback holding a view model and a view; when run, it casts the view to
 * RecyclerView, passes the result of RecyclerViewExtensions.find on it to
 * ModulePageViewModel.loadNextPageIfNeeded, and returns Unit.
 */
package dk.tallazo.tv2regionerne.feature_module_page_ui_mobile.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.RecyclerViewExtensions;

public final class ModulePageRecyclerAction extends Lambda<Unit> implements Function0<Unit> {
    public final ModulePageViewModel viewModel;
    public final View view;

    @Override
    public Unit invoke() {
        // The cast throws ClassCastException if the held view is not a RecyclerView.
        ModulePageViewModel.loadNextPageIfNeeded(this.viewModel, RecyclerViewExtensions.find((RecyclerView) this.view));
        return Unit.INSTANCE;
    }

    public ModulePageRecyclerAction(ModulePageViewModel viewModel, View view) {
        // An arity of 0 matches the Function0 contract.
        super(0);
        this.viewModel = viewModel;
        this.view = view;
    }
}
