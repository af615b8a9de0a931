package unnamed

import android.widget.TextView
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Color
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme

object ExtensionRegistry2 {
    @JvmStatic
    fun bindTextColor(view: TextView, theme: Theme?, color: Color?) {
        ViewVisibilityUtils.colorInt(theme, color)?.let { view.setTextColor(it) }
    }
}
