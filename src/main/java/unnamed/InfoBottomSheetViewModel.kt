/*
 * Observable fields that InfoBottomSheetBindingImpl registers and reads on every rebind.
 */
package unnamed

import androidx.databinding.ObservableField
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme

/** The info sheet's texts, its close action and its theme. */
class InfoBottomSheetViewModel {
    val title = ObservableField<String>()
    val subtitle = ObservableField<String>()
    val description = ObservableField<String>()
    val onClose = ObservableField<() -> Unit>()
    /**
     * This field can be swapped for a new one; the binding only sees the new field on its next
     * rebind.
     */
    var theme: ObservableField<Theme> = ObservableField()
}
