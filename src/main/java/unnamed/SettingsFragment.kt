/*
 * Draws the settings screen from MyNewsSettingsViewModel by hand rather than through a binding.
 * onViewCreated registers one callback on seven observable fields, wires clicks and toggles to the
 * view model, sets the fixed texts, then calls loadSettings and renders once. Every later field
 * change posts render, which reads all the fields again and sets the visible panel, the summary,
 * the card and the switches. onDestroyView removes the callback, so the view model, which outlives
 * the view, stops reaching a view that is gone.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.Observable
import dk.tallazo.tv2regionerne.core_ui_mobile.base.BaseFragment
import dk.tallazo.tv2regionerne.core_ui_mobile.base.State
import dk.tallazo.tv2regionerne.feature_settings.ui.MyNewsOnboardingDialogFragment
import dk.tallazo.tv2regionerne.feature_settings.ui.MyNewsOnboardingDialogFragment.FlowState
import dk.tallazo.tv2regionerne.feature_settings.ui.SettingsOptionView
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The settings screen (the page header's settings action): My News topics with an edit per category, the push and
 * e-mail switches, the My News onboarding card, the app's version; an error with Retry.
 */
class SettingsFragment : BaseFragment<MyNewsSettingsViewModel>() {
    private val viewModel: MyNewsSettingsViewModel by viewModel()

    /**
     * A single callback serves all fields and ignores which property changed, so every change
     * redraws the whole screen.
     */
    private val rebind = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            // Posting moves the redraw to the UI thread even when a field changes on another
            // thread. Each change posts its own render.
            view?.post { render() }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.settings_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This list must match the one in onDestroyView exactly, or a callback stays registered
        // after the view is gone.
        listOf<Observable>(viewModel.state, viewModel.errorInfo, viewModel.selectedLabel, viewModel.pushSwitch, viewModel.emailSwitch,
            viewModel.onboarding.isVisible, viewModel.isEnabled).forEach { it.addOnPropertyChangedCallback(rebind) }
        view.v<View>(R.id.settingsClose).setOnClickListener(viewModel.onCloseClick)
        // The theme is read once per view creation; a theme change shows only when the view is
        // created again.
        val theme = ThemeColors.defaultTheme()
        val textColor = ThemeColors.themeColor(theme)
        // The screen's background and its own texts and close icon take the screen theme, as the option rows do.
        view.setBackgroundColor(ThemeColors.defaultColor(theme))
        view.v<ImageView>(R.id.settingsClose).setColorFilter(textColor)
        listOf(R.id.settingsTitle, R.id.topicsSummary, R.id.onboardingTitle, R.id.onboardingDescription, R.id.appDetails)
            .forEach { view.v<TextView>(it).setTextColor(textColor) }
        listOf(R.id.topicsEdit, R.id.sectionsEdit, R.id.pushSwitch, R.id.emailSwitch).forEach { view.v<SettingsOptionView>(it).optionTheme = theme }
        view.v<SettingsOptionView>(R.id.topicsEdit).setOnActionButtonClickListener { showOnboarding(FlowState.Update(MyNewsOnboardingDialogFragment.MyNewsOptionsCategory.LOCATIONS)) }
        view.v<SettingsOptionView>(R.id.sectionsEdit).setOnActionButtonClickListener { showOnboarding(FlowState.Update(MyNewsOnboardingDialogFragment.MyNewsOptionsCategory.SECTIONS)) }
        view.v<Button>(R.id.onboardingButton).setOnClickListener(ClickHandler(viewModel.onboarding, 4))
        // Runs whatever retry action the current error holds, and does nothing when the error or
        // its action is null.
        view.v<View>(R.id.settingsRetry).setOnClickListener { viewModel.errorInfo.get()?.retryAction?.invoke() }
        // User toggles go straight to the view model. Values set by render use
        // setInitialToggleValue instead.
        view.v<SettingsOptionView>(R.id.pushSwitch).onToggleChangeListener = { viewModel.onPushChanged.invoke(it) }
        view.v<SettingsOptionView>(R.id.emailSwitch).onToggleChangeListener = { viewModel.onEmailChanged.invoke(it) }
        // These texts are set once. moduleData is not among the observed fields, so later changes
        // to it are not drawn.
        view.v<TextView>(R.id.onboardingTitle).text = viewModel.onboarding.moduleData.title
        view.v<TextView>(R.id.onboardingDescription).text = viewModel.onboarding.moduleData.description
        view.v<Button>(R.id.onboardingButton).text = viewModel.onboarding.moduleData.button.title
        view.v<TextView>(R.id.appDetails).text = viewModel.formattedText
        // Whether push is allowed is read only here, not in render.
        view.v<View>(R.id.pushRow).visibility = if (viewModel.isPushAllowed) View.VISIBLE else View.GONE
        // loadSettings runs before the first render, so that render shows whatever state the view
        // model already holds. The result arrives later through the callbacks.
        viewModel.loadSettings()
        render()
    }

    override fun onDestroyView() {
        // The callback is removed before super.onDestroyView, while the fields are still the ones
        // it was added to.
        listOf<Observable>(viewModel.state, viewModel.errorInfo, viewModel.selectedLabel, viewModel.pushSwitch, viewModel.emailSwitch,
            viewModel.onboarding.isVisible, viewModel.isEnabled).forEach { it.removeOnPropertyChangedCallback(rebind) }
        super.onDestroyView()
    }

    private fun showOnboarding(flow: FlowState) {
        // The key and the FlowState value must be what the dialog reads. bundleOf throws
        // IllegalArgumentException for a value type a Bundle cannot hold.
        MyNewsOnboardingDialogFragment().apply { arguments = bundleOf("arg_configuration_flow" to flow) }
            .show(parentFragmentManager, MyNewsOnboardingDialogFragment::class.java.name)
    }

    private fun render() {
        // A render posted before onDestroyView can run after the view is gone, so it stops here.
        val view = view ?: return
        val state = viewModel.state.get()
        // For CONTENT, ERROR or LOADING exactly one panel shows; any other or null state hides all
        // three.
        view.v<View>(R.id.settingsContent).visibility = if (state == State.CONTENT) View.VISIBLE else View.GONE
        view.v<View>(R.id.settingsError).visibility = if (state == State.ERROR) View.VISIBLE else View.GONE
        view.v<View>(R.id.settingsLoading).visibility = if (state == State.LOADING) View.VISIBLE else View.GONE
        view.v<TextView>(R.id.topicsSummary).text = viewModel.selectedLabel.get()
        view.v<View>(R.id.onboardingCard).visibility = if (viewModel.onboarding.isVisible.get()) View.VISIBLE else View.GONE
        // A state read from the server is shown without being sent back.
        view.v<SettingsOptionView>(R.id.pushSwitch).setInitialToggleValue(viewModel.pushSwitch.get() == true)
        // A null switch value shows as off.
        view.v<SettingsOptionView>(R.id.emailSwitch).setInitialToggleValue(viewModel.emailSwitch.get() == true)
    }

    /**
     * The !! makes a missing id throw NullPointerException here instead of failing later.
     */
    private fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!
}
