/*
 * Shows a bottom sheet with a title, subtitle, description and theme taken from its fragment
 * arguments. The lazy properties read the arguments once, and onCreateView copies them into the
 * view model bound to the inflated layout. The view model's close action dismisses the sheet.
 * onCreateDialog supplies the dialog with the rounded bottom sheet style.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableField
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme

class InfoBottomSheet : BottomSheetDialogFragment() {

    private val viewModel = InfoBottomSheetViewModel()

    /**
     * Read on first access and cached; null when the arguments or the key are missing, and a theme
     * value of another type also becomes null.
     */
    private val titleSource by lazy { arguments?.getString("title") }
    private val subtitleSource by lazy { arguments?.getString("subtitle") }
    private val descriptionSource by lazy { arguments?.getString("description") }
    private val themeSource by lazy { arguments?.getSerializable("theme") as? Theme }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = InfoBottomSheetBinding.inflate(layoutInflater)

        binding.vm = viewModel

        // Missing strings are shown as empty text rather than null.
        val title = titleSource ?: ""
        val subtitle = subtitleSource ?: ""
        val description = descriptionSource ?: ""
        val theme = themeSource

        viewModel.title.set(title)
        viewModel.subtitle.set(subtitle)
        viewModel.description.set(description)
        viewModel.onClose.set { dismiss() }
        // fall back to the shared theme when none was passed in the arguments
        if (theme != null) {
            viewModel.theme = ObservableField(theme)
        } else {
            viewModel.theme = ThemeHolder.readOnlyScreenTheme
        }

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(
            requireContext(),
            R.style.RoundedBottomSheetDialog,
        )
    }
}
