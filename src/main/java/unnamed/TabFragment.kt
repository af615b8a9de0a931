/*
 * One tab of the main screen. Its arguments carry the tab's id and url. Its view is a FrameLayout
 * with id R.id.content, and the first time it is created it places a ModulePageFragment for the
 * url there.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import dk.tallazo.tv2regionerne.shared_entities.R
import dk.tallazo.tv2regionerne.shared_entities.domain.config.NavigationTab

/**
 * One tab of the main screen. Its pages stack in the child fragment manager, in the container
 * R.id.content; the tab's root page is the module page at the tab's url.
 */
class TabFragment : Fragment() {

    /**
     * Read from the arguments on each access; null when newInstance was not used.
     */
    val tabId: String? get() = arguments?.getString(ARG_TAB_ID)

    val tabUrl: String? get() = arguments?.getString(ARG_TAB_URL)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = R.id.content }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After recreation the restored child page is kept, and without a url nothing is added.
        if (childFragmentManager.findFragmentById(R.id.content) == null && tabUrl != null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.content, ModulePageFragment().apply { arguments = bundleOf(ARG_TAB_URL to tabUrl) })
                .commitNow()
        }
    }

    companion object {
        const val ARG_TAB_ID = "arg_tab_id"
        /**
         * The page fragment receives the url under this same key.
         */
        const val ARG_TAB_URL = "arg_page_url"

        fun newInstance(tab: NavigationTab) = TabFragment().apply {
            arguments = bundleOf(ARG_TAB_ID to tab.id, ARG_TAB_URL to tab.url)
        }
    }
}
