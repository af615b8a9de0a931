/*
 * Shows a full-height bottom sheet whose content is bound to MyNewsOnboardingViewModel and whose
 * options are loaded from a parcelable FlowState passed in the fragment arguments. The same
 * sheetHeight is used twice: as the dialog's peek height when the dialog is created, and as the
 * content view's layout height in onStart. When the content view is built, a state observer is
 * registered on the view model before options are loaded, and onDestroyView removes it. The nested
 * Options classes pair an option list with a fixed icon, title and subtitle for
 * ConfiguratorChoices.
 */
package dk.tallazo.tv2regionerne.feature_settings.ui

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import dk.tallazo.tv2regionerne.feature_settings.R
import kotlinx.parcelize.Parcelize
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseBottomSheet
import unnamed.ConfiguratorChoices
import unnamed.ConfiguratorOption
import unnamed.DialogMyNewsOnboardingBinding
import unnamed.MyNewsOnboardingObserver
import unnamed.MyNewsOnboardingViewModel
import unnamed.ResourceColors
import unnamed.ScreenMetrics
import unnamed.SheetInsets

class MyNewsOnboardingDialogFragment : BaseBottomSheet<MyNewsOnboardingViewModel>() {
    override val viewModel: MyNewsOnboardingViewModel by viewModel()

    override val isFullHeight: Boolean = true

    /**
     * Computed once when the fragment is constructed, as screen height minus the top inset; for
     * example 2000 - 80 gives 1900 pixels.
     */
    private val sheetHeight = ScreenMetrics.current().height - SheetInsets.topInset

    private var stateObserver: MyNewsOnboardingObserver? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.Base_AppTheme_BottomSheetDialog_Full).apply {
            // With the peek height equal to the full sheet height, the collapsed sheet already
            // shows the whole content.
            behavior.peekHeight = sheetHeight
        }
    }

    override fun onStart() {
        super.onStart()

        // The params object is assigned back so that the view applies the new height; if there is
        // no view yet, nothing changes.
        view?.layoutParams = view?.layoutParams?.also { params ->
            params.height = sheetHeight
        }
    }

    override fun getContentView(): View {
        val binding = DialogMyNewsOnboardingBinding.inflate(layoutInflater)
        // The observer is registered while this fragment's view exists and receives every state
        // the view model publishes, including the one produced by loadOptions below.
        stateObserver = MyNewsOnboardingObserver(this).also { viewModel.state.addOnPropertyChangedCallback(it) }

        // If the key is missing or holds something other than a FlowState, the safe cast gives
        // null and no options are loaded.
        val argument = arguments?.getParcelable<Parcelable>("arg_configuration_flow") as? FlowState
        if (argument != null) {
            viewModel.loadOptions(argument)
        }

        binding.setViewModel(viewModel)

        return binding.root
    }

    override fun onDestroyView() {
        // The exact instance that was registered must be removed, so it is cleared afterwards and
        // a recreated view registers a fresh observer.
        stateObserver?.let { viewModel.state.removeOnPropertyChangedCallback(it) }
        stateObserver = null
        super.onDestroyView()
    }

    /**
     * Parcelable so it can travel in the arguments bundle; Update names the category to load,
     * while Finished carries no data.
     */
    sealed class FlowState : Parcelable {
        @Parcelize
        data class Update(val category: MyNewsOptionsCategory) : FlowState()
        @Parcelize
        object Finished : FlowState()
    }

    enum class MyNewsOptionsCategory { LOCATIONS, SECTIONS }

    /**
     * Both variants carry the same lists and differ only in icon and text; the strings are read
     * from resources when each instance is constructed.
     */
    sealed class Options {
        class DefaultOptions(
            override val options: List<ConfiguratorOption>,
            override val secondaryOptions: List<ConfiguratorOption>?
        ) : Options(), ConfiguratorChoices.ConfiguratorChoicesModel {
            override val icon: Int = R.drawable.ic_mynews_recommendation
            override val title: String = ResourceColors.context().getString(R.string.my_news_options_default_title)
            override val subtitle: String = ResourceColors.context().getString(R.string.my_news_options_default_subtitle)
        }

        class AlternativeOptions(
            override val options: List<ConfiguratorOption>,
            override val secondaryOptions: List<ConfiguratorOption>?
        ) : Options(), ConfiguratorChoices.ConfiguratorChoicesModel {
            override val icon: Int = R.drawable.ic_configurator_alternative_option
            override val title: String = ResourceColors.context().getString(R.string.my_news_options_alternative_title)
            override val subtitle: String = ResourceColors.context().getString(R.string.my_news_options_alternative_subtitle)
        }
    }
}
