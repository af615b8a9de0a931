package unnamed;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ObservableField;

import com.google.android.material.shape.MaterialShapeDrawable;

import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Color;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme;
import dk.tallazo.tv2regionerne.shared_entities.domain.modules.ModuleBody;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the display values for one section item, all computed once in the constructor; both theme
 * backgrounds are built up front and stored as a light/dark pair in themeBackgrounds.
 */
public final class SectionItemViewModel {

    public final int position;
    public final String imageUrl;
    public final PlaceholderDrawables placeholder;
    public final String title;
    public final Color textColor;
    public final Color backgroundColor;
    public final PlaceholderDrawables themeBackgrounds;
    public final int padding;
    public final int sizeWithPadding;
    public final int index;
    public final View.OnClickListener clickListener;
    public final ModuleBody.Sections.SectionItem item;
    public final ObservableField<Theme> theme;

    public SectionItemViewModel(final ModuleBody.Sections.SectionItem item, final ObservableField<Theme> theme, final int index) {
        // Kotlin's checkNotNullParameter throws a NullPointerException naming the parameter if
        // item or theme is null.
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(theme, "theme");
        this.item = item;
        this.theme = theme;
        this.index = index;

        backgroundColor = item.getBackgroundColor();
        position = index;
        // Eight dp converted to pixels, so the value depends on the device's screen density.
        padding = ResourceColors.dpToPx(8);
        imageUrl = item.getImageUrl();
        // The same placeholder drawable is used for both states
        final Drawable placeholderDrawable = ResourceColors.getDrawable(R.drawable.ic_placeholder_square);
        placeholder = new PlaceholderDrawables(placeholderDrawable, placeholderDrawable);
        title = item.getTitle();
        textColor = item.getTextColor();
        // Adds the index to the padding in pixels; for example, index 2 with a padding of 24 px
        // gives 26.
        sizeWithPadding = index + padding;
        // createBackground is called twice, so each theme gets its own drawable instance; the
        // light one comes first, then the dark one.
        themeBackgrounds = new PlaceholderDrawables(createBackground(Theme.LIGHT), createBackground(Theme.DARK));
        // The action is read when the click happens; a null action makes the click do nothing,
        // otherwise it is wrapped in an ActionRequest and dispatched.
        clickListener = v -> {
            if (item.getAction() != null) ActionDispatcher.INSTANCE.dispatch(new ActionRequest(item.getAction()));
        };
    }

    /**
     * Builds the background drawable for the given theme.
     *
     * @param buttonTheme current theme
     * @return return drawable in correct colors
     */
    public final Drawable createBackground(Theme buttonTheme) {
        // Any theme other than LIGHT takes the dark values below.
        final boolean isLight = buttonTheme == Theme.LIGHT;
        // On the dark theme the fill is 0, which as an ARGB colour is fully transparent.
        final int backgroundColor = isLight ? ResourceColors.color(R.color.link) : 0;
        // White on the light theme, opaque black otherwise
        final int borderColor = isLight ? -1 : -16777216;
        // Light backgrounds get 4 dp rounded corners; dark ones keep square corners.
        final float cornerRadius = isLight ? ResourceColors.dpToPx(4) : 0.0F;
        final MaterialShapeDrawable drawable = new MaterialShapeDrawable();
        drawable.setShadowCompatibilityMode(2);
        drawable.setFillColor(android.content.res.ColorStateList.valueOf(backgroundColor));
        drawable.setCornerSize(cornerRadius);
        // The border colour is drawn as a stroke around the fill, so the link colour stays visible.
        drawable.setStroke(ResourceColors.dpToPx(1), borderColor);
        drawable.setPaintStyle(Paint.Style.FILL_AND_STROKE);
        return drawable;
    }
}
