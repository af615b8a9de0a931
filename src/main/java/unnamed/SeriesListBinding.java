/*
 * View binding for the series list: inflate builds the FrameLayout root, attaches it if asked, and
 * returns the list and the alphabet index found inside it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import dk.tallazo.tv2regionerne.core_ui_mobile.views.AlphabetIndexView;

/**
 * View binding of the series_list layout: the series and the alphabet index beside them.
 */
public final class SeriesListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final RecyclerView seriesList;
    @NonNull
    public final AlphabetIndexView alphabetIndex;

    private SeriesListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView seriesList, @NonNull AlphabetIndexView alphabetIndex) {
        this.rootView = rootView;
        this.seriesList = seriesList;
        this.alphabetIndex = alphabetIndex;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SeriesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching and adding the view by hand keeps the returned view as the
        // layout's own root; attaching through inflate would return parent instead.
        View root = inflater.inflate(R.layout.series_list, parent, false);
        if (attachToParent) {
            // attachToParent set to true needs a non-null parent.
            parent.addView(root);
        }
        return new SeriesListBinding((FrameLayout) root, root.findViewById(R.id.series_list), root.findViewById(R.id.alphabet_index));
    }
}
