/*
 * Declares the views the onboarding dialog's binding exposes, along with the view model variable.
 * DialogMyNewsOnboardingBindingImpl fills the view fields from the inflated layout and does the
 * binding itself. inflate is the entry point: it inflates the layout without a parent and wraps
 * the result in that subclass.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout dialog_my_news_onboarding: the navigation icon and title, the locations and
 * sections steps, next and skip.
 */
public abstract class DialogMyNewsOnboardingBinding extends ViewDataBinding {
    /**
     * Kept by the subclass's setViewModel and read again on each executeBindings.
     */
    @Bindable
    public MyNewsOnboardingViewModel viewModel;
    public final ImageView navigationIcon;
    public final TextView title;
    public final ConfiguratorChoices locations;
    public final ConfiguratorChoices sections;
    public final Button next;
    public final Button skip;

    /**
     * component is passed straight to ViewDataBinding; localFieldCount is the number of
     * observables the subclass registers.
     */
    public DialogMyNewsOnboardingBinding(Object component, View root, int localFieldCount, ImageView navigationIcon, TextView title,
            ConfiguratorChoices locations, ConfiguratorChoices sections, Button next, Button skip) {
        super(component, root, localFieldCount);
        this.navigationIcon = navigationIcon;
        this.title = title;
        this.locations = locations;
        this.sections = sections;
        this.next = next;
        this.skip = skip;
    }

    public abstract void setViewModel(MyNewsOnboardingViewModel viewModel);

    public static DialogMyNewsOnboardingBinding inflate(LayoutInflater inflater) {
        // No parent and no attach: the caller must place the root view itself, and the binding
        // component is null.
        return new DialogMyNewsOnboardingBindingImpl(null, inflater.inflate(R.layout.dialog_my_news_onboarding, null, false));
    }
}
