/*
 * Wires the onboarding's toolbar and buttons to MyNewsOnboardingViewModel and keeps one step's
 * list state. Back calls back(), while next and skip both call next and differ only in passing
 * false or true. OptionsScreen holds the choices model it was last given, the options chosen from
 * it and the scroll offset, which it forwards to its callback on every scroll.
 */
package unnamed

import android.view.View

/** The onboarding's back (navigation icon): the step before, or closed. */
class BackClickListener(private val viewModel: MyNewsOnboardingViewModel, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) = viewModel.back()
}

/** The onboarding's next: the sections step, or the choice saved. */
class NextClickListener(private val viewModel: MyNewsOnboardingViewModel, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) = viewModel.next(false)
}

/** The onboarding's skip: on with nothing chosen in this step. */
class SkipClickListener(private val viewModel: MyNewsOnboardingViewModel, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) = viewModel.next(true)
}

/** An onboarding step's list: its options, the chosen ones, and how far it is scrolled. */
class OptionsScreen(private val onScrollChanged: (Int) -> Unit) {
    @JvmField
    var content: ConfiguratorChoices.ConfiguratorChoicesModel? = null

    @JvmField
    val selected: MutableList<OnboardingOption> = mutableListOf()

    @JvmField
    var scrollY = 0

    fun setOptions(content: ConfiguratorChoices.ConfiguratorChoicesModel) {
        this.content = content
        selected.clear()
        // Starts a new model with its secondaryOptions already chosen. A null list leaves nothing
        // chosen, and clearing first drops the choices made under an earlier model.
        selected.addAll(content.secondaryOptions.orEmpty())
    }

    fun toggle(option: OnboardingOption) {
        // remove returns false when the option is absent, so one call flips it. With [A] chosen,
        // toggling B gives [A, B], then toggling A gives [B].
        if (!selected.remove(option)) selected.add(option)
    }

    fun onScrolled(y: Int) {
        scrollY = y
        onScrollChanged(y)
    }
}

typealias ConfiguratorOption = OnboardingOption

/** A drawable for each theme: [light] and [dark]. */
class MediaAccessState(@JvmField val light: android.graphics.drawable.Drawable?, @JvmField val dark: android.graphics.drawable.Drawable?)
