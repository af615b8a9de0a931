/*
 * Data-binding class for the player controls layout. It captures the layout's views, watches six
 * observables of a PlayerControlsModel, and copies model values into the views. onFieldChange,
 * setVariable and invalidateAll record changes as bits in dirtyFlags under a lock. executeBindings
 * snapshots and clears those bits, then reads and applies only the groups whose bits are set. Bits
 * 1, 2, 4, 8, 16 and 32 stand for title scale, title alpha, loading, icon drawable, theme and
 * progress; 64 means a new model and 128 a full invalidate.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ViewDataBinding;

import dk.tallazo.tv2regionerne.core_ui_mobile.views.TextIconButton;
import dk.tallazo.tv2regionerne.core_ui_shared.views.BaseTextView;
import dk.tallazo.tv2regionerne.core_ui_shared.views.PrimaryActionButton;
import dk.tallazo.tv2regionerne.core_ui_shared.views.ProgressBarView;
import dk.tallazo.tv2regionerne.feature_media.ui.views.MediaView;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme;

public class PlayerControlsBinding extends PlayerControlsBindingBase {
    /**
     * Maps one view ID that has no binding expression to slot 12 of the bindings array, so
     * mapBindings still captures that view (the Space passed to the base).
     */
    public static final SparseIntArray INDEXES;
    public final ConstraintLayout root;

    public long dirtyFlags;
    public final FrameLayout contentFrame;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        INDEXES = sparseIntArray;
        sparseIntArray.put(2131428287, 12);
    }

    public PlayerControlsBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills a 13-slot array with the views found under view; the private
        // constructor then casts each slot to its expected widget type.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, (ViewDataBinding.IncludedLayouts) null, INDEXES));
    }

    private PlayerControlsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 6, (LinearLayout) bindings[9], (BaseTextView) bindings[8], (TextIconButton) bindings[11], (MediaView) bindings[1], (PrimaryActionButton) bindings[10], (ProgressBarView) bindings[4], (FrameLayout) bindings[5], (Space) bindings[12], (ImageView) bindings[7], (BaseTextView) bindings[6], (ImageView) bindings[3]);
        // All bits are set at first, but invalidateAll at the end replaces them with the
        // full-rebind bit 128.
        this.dirtyFlags = -1;
        // Each captured view's tag is reset to null now that the view is held in a field.
        this.container.setTag((Object) null);
        this.label.setTag((Object) null);
        this.textIconButton.setTag((Object) null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.root = constraintLayout;
        constraintLayout.setTag((Object) null);
        FrameLayout frameLayout = (FrameLayout) bindings[2];
        this.contentFrame = frameLayout;
        frameLayout.setTag((Object) null);
        this.mediaView.setTag((Object) null);
        this.primaryButton.setTag((Object) null);
        this.progressBar.setTag((Object) null);
        this.overlayFrame.setTag((Object) null);
        this.thumbnail.setTag((Object) null);
        this.titleView.setTag((Object) null);
        this.icon.setTag((Object) null);
        setRootTag(view);
        // invalidateAll requests a rebind, so the views receive their first values on a later
        // binding pass rather than inside the constructor.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each observable slot 0 to 5 maps to dirty bit 1 << slot; e.g. slot 3 (icon drawable)
        // sets 8. Only fieldId 0, the whole-object change, is accepted; any other id or slot
        // returns false and marks nothing.
        switch (localFieldId) {
            case 0:
                if (fieldId != 0) {
                    return false;
                }
                // Flag updates are synchronized because executeBindings reads and clears the same
                // field under this lock.
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case 1:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            case 2:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            case 3:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            case 4:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                return true;
            case 5:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 32;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long flags;
        // Snapshot and clear in one locked step, so a change arriving during binding sets a fresh
        // bit for the next pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PlayerControlsModel currentModel = this.model;
        boolean labelVisible;
        int labelColor;
        View.OnClickListener rootClickListener;
        boolean textIconButtonVisible;
        float progress;
        boolean thumbnailVisible;
        View.OnClickListener primaryButtonClickListener;
        View.OnClickListener iconClickListener;
        boolean titleVisible;
        boolean primaryButtonVisible;
        MediaTagModel progressStyle;
        MediaAccessState frameStyle;
        MediaTagModel progressBackgroundStyle;
        int containerColor;
        float titleAlpha;
        Drawable iconDrawable;
        int mediaViewStyle;
        String thumbnailUrl;
        boolean containerVisible;
        int textIconButtonColor;
        MediaView.MediaViewModel mediaViewModel;
        String labelText;
        View.OnClickListener textIconButtonClickListener;
        String title;
        Theme theme;
        boolean loading;
        float titleScale;
        // With no bits set, every value takes its default and every apply block below is skipped.
        if ((flags & 255) != 0) {
            // Plain model fields are re-read only for a new model or a full invalidate (192 = 64 |
            // 128); a null model leaves nulls, false and 0, which clear the views below.
            if ((flags & 192) != 0 && currentModel != null) {
                mediaViewStyle = currentModel.mediaViewStyle;
                thumbnailVisible = currentModel.thumbnailVisible;
                labelVisible = currentModel.labelVisible;
                labelColor = currentModel.labelColor;
                labelText = currentModel.labelText;
                containerVisible = currentModel.containerVisible;
                thumbnailUrl = currentModel.thumbnailUrl;
                rootClickListener = currentModel.rootClickListener;
                title = currentModel.title;
                containerColor = currentModel.containerColor;
                textIconButtonVisible = currentModel.textIconButtonVisible;
                primaryButtonClickListener = currentModel.primaryButtonClickListener;
                textIconButtonColor = currentModel.textIconButtonColor;
                iconClickListener = currentModel.iconClickListener;
                titleVisible = currentModel.titleVisible;
                primaryButtonVisible = currentModel.primaryButtonVisible;
                textIconButtonClickListener = currentModel.textIconButtonClickListener;
                mediaViewModel = currentModel.mediaViewModel;
            } else {
                mediaViewModel = null;
                containerColor = 0;
                mediaViewStyle = 0;
                thumbnailVisible = false;
                rootClickListener = null;
                thumbnailUrl = null;
                textIconButtonVisible = false;
                primaryButtonClickListener = null;
                labelText = null;
                containerVisible = false;
                labelColor = 0;
                labelVisible = false;
                title = null;
                textIconButtonColor = 0;
                iconClickListener = null;
                titleVisible = false;
                primaryButtonVisible = false;
                textIconButtonClickListener = null;
            }
            // Theme group (208 = 16 | 64 | 128): the three style fields are read here too, so a
            // theme change re-reads them along with the theme.
            if ((flags & 208) != 0) {
                ObservableField<Theme> themeField;
                if (currentModel != null) {
                    progressStyle = currentModel.progressStyle;
                    frameStyle = currentModel.frameStyle;
                    themeField = currentModel.theme;
                    progressBackgroundStyle = currentModel.progressBackgroundStyle;
                } else {
                    themeField = null;
                    progressStyle = null;
                    frameStyle = null;
                    progressBackgroundStyle = null;
                }
                // updateRegistration moves slot 4's listener to the model's current theme
                // observable, or drops it for null, so later theme changes set bit 16.
                updateRegistration(4, themeField);
                if (themeField != null) {
                    theme = themeField.get();
                } else {
                    theme = null;
                }
            } else {
                theme = null;
                progressStyle = null;
                frameStyle = null;
                progressBackgroundStyle = null;
            }
            // The observable groups below follow the same pattern, each with its own mask, e.g.
            // 193 = 1 | 64 | 128 for title scale; a missing observable yields 0, false or null.
            if ((flags & 193) != 0) {
                ObservableFloat scaleField;
                if (currentModel != null) {
                    scaleField = currentModel.titleScale;
                } else {
                    scaleField = null;
                }
                updateRegistration(0, scaleField);
                if (scaleField != null) {
                    titleScale = scaleField.get();
                } else {
                    titleScale = 0.0f;
                }
            } else {
                titleScale = 0.0f;
            }
            if ((flags & 194) != 0) {
                ObservableFloat alphaField;
                if (currentModel != null) {
                    alphaField = currentModel.titleAlpha;
                } else {
                    alphaField = null;
                }
                updateRegistration(1, alphaField);
                if (alphaField != null) {
                    titleAlpha = alphaField.get();
                } else {
                    titleAlpha = 0.0f;
                }
            } else {
                titleAlpha = 0.0f;
            }
            if ((flags & 196) != 0) {
                ObservableBoolean loadingField;
                if (currentModel != null) {
                    loadingField = currentModel.loading;
                } else {
                    loadingField = null;
                }
                updateRegistration(2, loadingField);
                if (loadingField != null) {
                    loading = loadingField.get();
                } else {
                    loading = false;
                }
            } else {
                loading = false;
            }
            if ((flags & 200) != 0) {
                ObservableField<Drawable> drawableField;
                if (currentModel != null) {
                    drawableField = currentModel.iconDrawable;
                } else {
                    drawableField = null;
                }
                updateRegistration(3, drawableField);
                if (drawableField != null) {
                    iconDrawable = drawableField.get();
                } else {
                    iconDrawable = null;
                }
            } else {
                iconDrawable = null;
            }
            // Example: a progress change alone sets flags to 32. Only this read group matches, and
            // below only setProgress runs.
            if ((flags & 224) != 0) {
                ObservableFloat progressField;
                if (currentModel != null) {
                    progressField = currentModel.progress;
                } else {
                    progressField = null;
                }
                updateRegistration(5, progressField);
                if (progressField != null) {
                    progress = progressField.get();
                } else {
                    progress = 0.0f;
                }
            } else {
                progress = 0.0f;
            }
        } else {
            primaryButtonClickListener = null;
            mediaViewModel = null;
            containerColor = 0;
            textIconButtonColor = 0;
            mediaViewStyle = 0;
            rootClickListener = null;
            containerVisible = false;
            textIconButtonVisible = false;
            primaryButtonVisible = false;
            textIconButtonClickListener = null;
            labelText = null;
            labelColor = 0;
            labelVisible = false;
            theme = null;
            titleVisible = false;
            thumbnailVisible = false;
            iconDrawable = null;
            thumbnailUrl = null;
            progress = 0.0f;
            loading = false;
            titleAlpha = 0.0f;
            titleScale = 0.0f;
            title = null;
            iconClickListener = null;
            progressStyle = null;
            frameStyle = null;
            progressBackgroundStyle = null;
        }
        // Applied only for a new model or a full invalidate. labelColor colours both the label and
        // the overlay frame, and the title also serves as the media view's content description.
        if ((flags & 192) != 0) {
            ViewVisibilityUtils.bindVisibility(this.container, containerVisible);
            ViewVisibilityUtils.applyColor(this.container, containerColor);
            ViewVisibilityUtils.applyColor(this.label, labelColor);
            ViewVisibilityUtils.applySecondaryColor(this.label, labelColor);
            this.label.setText(labelText);
            ViewVisibilityUtils.bindVisibility(this.label, labelVisible);
            ViewVisibilityUtils.bindVisibility(this.textIconButton, textIconButtonVisible);
            ViewVisibilityUtils.bindOnClick(this.textIconButton, textIconButtonClickListener);
            ViewVisibilityUtils.applyColor(this.textIconButton, textIconButtonColor);
            ViewVisibilityUtils.bindOnClick(this.root, rootClickListener);
            ViewVisibilityUtils.applyMediaStyle(this.mediaView, mediaViewStyle);
            this.mediaView.setViewModel(mediaViewModel);
            ViewVisibilityUtils.bindVisibility(this.primaryButton, primaryButtonVisible);
            ViewVisibilityUtils.bindOnClick(this.primaryButton, primaryButtonClickListener);
            ViewVisibilityUtils.applyColor(this.overlayFrame, labelColor);
            ViewVisibilityUtils.applySecondaryColor(this.overlayFrame, labelColor);
            ViewVisibilityUtils.bindVisibility(this.thumbnail, thumbnailVisible);
            ImageBindingAdapters.loadImage(this.thumbnail, thumbnailUrl, null, null, null, null, null, Boolean.FALSE, null, null, null, null, null, null, null, null, null);
            this.titleView.setText(title);
            ViewVisibilityUtils.bindVisibility(this.titleView, titleVisible);
            ViewVisibilityUtils.bindOnClick(this.icon, iconClickListener);
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.mediaView.setContentDescription(title);
            }
        }
        // The theme is pushed into every themed view at once, using the style fields read in the
        // same group.
        if ((flags & 208) != 0) {
            BaseTextView.bindTextTheme(this.label, theme, null);
            this.textIconButton.setButtonTheme(theme);
            ViewVisibilityUtils.applyFrameTheme(this.contentFrame, theme, frameStyle);
            this.primaryButton.setButtonTheme(theme);
            ProgressBarView.bindProgressColors(this.progressBar, theme, progressBackgroundStyle, progressStyle);
            BaseTextView.bindTextTheme(this.titleView, theme, null);
        }
        if ((flags & 224) != 0) {
            this.progressBar.setProgress(progress);
        }
        if ((flags & 196) != 0) {
            // The loading flag drives the visibility of both the progress bar and the icon, so
            // they show and hide together.
            ViewVisibilityUtils.bindVisibility(this.progressBar, loading);
            ViewVisibilityUtils.bindVisibility(this.icon, loading);
        }
        // Alpha applies only on API 11 and later, where View.setAlpha exists.
        if ((flags & 194) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.titleView.setAlpha(titleAlpha);
        }
        if ((flags & 193) != 0) {
            View view = this.titleView;
            // One scale value drives both axes, keeping the title's aspect ratio.
            view.setScaleX(titleScale);
            view.setScaleY(titleScale);
        }
        if ((flags & 200) != 0) {
            // The icon is loaded from the drawable, while the thumbnail above is loaded from its
            // URL.
            ImageBindingAdapters.loadImage(this.icon, null, iconDrawable, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any change is waiting, including the bit 128 left by invalidateAll.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs bit 128: every group mask includes it, so the next pass
            // rebinds everything and any earlier bits add nothing.
            this.dirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only variable id 6 is accepted; a value of another type fails the cast with
        // ClassCastException.
        if (6 != variableId) {
            return false;
        }
        this.model = (PlayerControlsModel) value;
        synchronized (this) {
            // Bit 64 is part of every group mask, so a new model rebinds all views and
            // re-registers all six observables.
            this.dirtyFlags |= 64;
        }
        // Listeners of this binding are told the model variable changed, and then a rebind is
        // requested.
        notifyPropertyChanged(6);
        super.requestRebind();
        return true;
    }
}
