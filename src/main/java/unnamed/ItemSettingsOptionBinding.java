/*
 * Holds the views of one settings row, each looked up once by id in the inflated ConstraintLayout.
 * inflate builds the row and may attach it to a parent; whoever fills the row then reads the
 * public fields directly.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dk.tallazo.tv2regionerne.core_ui_shared.views.BaseTextView;
import dk.tallazo.tv2regionerne.feature_settings.R;

/**
 * View binding of the item_settings_option layout (the settings row).
 */
public final class ItemSettingsOptionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView actionArrow;
    @NonNull
    public final BaseTextView actionButton;
    @NonNull
    public final SwitchCompat actionSwitch;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final BaseTextView subtitle;
    @NonNull
    public final BaseTextView title;

    private ItemSettingsOptionBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        // Each lookup searches only within this row's root, using the ids from the feature's R
        // class.
        this.actionArrow = rootView.findViewById(R.id.actionArrow);
        this.actionButton = rootView.findViewById(R.id.actionButton);
        this.actionSwitch = rootView.findViewById(R.id.actionSwitch);
        this.icon = rootView.findViewById(R.id.icon);
        this.subtitle = rootView.findViewById(R.id.subtitle);
        this.title = rootView.findViewById(R.id.title);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSettingsOptionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false lets the parent supply layout params while the row is
        // added by hand below; if attachToParent is true and parent is null, addView throws.
        View root = inflater.inflate(R.layout.item_settings_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new ItemSettingsOptionBinding((ConstraintLayout) root);
    }
}
