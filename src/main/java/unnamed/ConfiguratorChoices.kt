/*
 * A vertical view that rebuilds its children from an OptionsScreen on every bind. Each option
 * becomes a check box whose clicks go to the onboarding view model's choose.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter

/** An onboarding step: its title and subtitle, then a check box for each option. */
class ConfiguratorChoices(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    interface ConfiguratorChoicesModel {
        val icon: Int
        val title: String
        val subtitle: String
        val options: List<ConfiguratorOption>
        val secondaryOptions: List<ConfiguratorOption>?
    }

    init {
        orientation = VERTICAL
    }

    fun bind(screen: OptionsScreen?, viewModel: MyNewsOnboardingViewModel?) {
        // Removing the old children first means a null screen or null content leaves the view
        // empty rather than showing stale options.
        removeAllViews()
        val content = screen?.content ?: return
        addView(TextView(context).apply { text = content.title })
        addView(TextView(context).apply { text = content.subtitle })
        content.options.forEach { option ->
            addView(CheckBox(context).apply {
                text = option.name
                tag = option.id
                // The checked state is read from the screen's selected options, so the model
                // decides it and each bind reapplies it.
                isChecked = option in screen.selected
                setOnClickListener { viewModel?.choose(option) }
            })
        }
    }
}
