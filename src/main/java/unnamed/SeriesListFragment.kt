/*
 * Builds the series list screen: it inflates the binding, links the alphabet index to the list,
 * subscribes to the view model's series, then asks it to load the URL from the arguments. Each
 * emission replaces the adapter with one row per series and recomputes the index's letter
 * positions from the same order. The letters come from the alphabet array and are compared with
 * the same Collator that sorted the list, so the two orders match.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import dk.tallazo.tv2regionerne.core_ui_mobile.base.BaseFragment
import dk.tallazo.tv2regionerne.core_ui_mobile.views.AlphabetIndexView
import dk.tallazo.tv2regionerne.core_ui_mobile.views.AlphabetIndexView.Companion.computeLetterPositions
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The series A-Z from the series-list action's URL (argument "page_url"), with the alphabet index
 * that jumps to a letter's first series. Choosing a series opens its TV series page.
 */
internal class SeriesListFragment : BaseFragment<SeriesListViewModel>() {

    private val seriesListViewModel: SeriesListViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SeriesListBinding.inflate(inflater, container, false)
        binding.seriesList.layoutManager = LinearLayoutManager(inflater.context)
        binding.alphabetIndex.recyclerView = binding.seriesList
        binding.root.setBackgroundColor(ThemeColors.defaultColor(null))
        val alphabet = resources.getStringArray(R.array.alphabet)
        // Held in the fragment's composite so it can be disposed with it. The subject replays its
        // latest list, so a recreated view gets the loaded series at once.
        compositeDisposable.add(getViewModel().series.subscribe { series ->
            binding.seriesList.adapter = SearchItemAdapter(series.map { SearchItemAdapter.Row(it.title, null) { getViewModel().open(it) } })
            // A title's letter is the last one that sorts at or before it ('#' if none), so "Aa" takes Å.
            binding.alphabetIndex.computeLetterPositions(series.mapIndexed { position, it ->
                AlphabetIndexView.LetterEntry(alphabet.lastOrNull { c -> SeriesListComponent.collator.compare(c, it.title.uppercase()) <= 0 }?.single() ?: '#', position)
            })
        })
        // A missing argument becomes an empty URL rather than null.
        getViewModel().load(requireArguments().getString("page_url").orEmpty())
        return binding.root
    }

    override fun getViewModel(): SeriesListViewModel = seriesListViewModel
}
