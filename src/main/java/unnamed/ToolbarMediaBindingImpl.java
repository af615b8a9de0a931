/*
 * Binds a HeaderScrollState view model to a header made of a FrameLayout container, a
 * MediaCollectionView inside it and a PaddedToolbar. Each observable the view model exposes is
 * registered under a local id; a change marks a bit in mDirtyFlags and a rebind is scheduled.
 * executeBindings then takes and clears those bits under the object lock, re-reads only the groups
 * whose mask meets them, re-registers their observables, and pushes the values into the views. A
 * new view model or invalidateAll sets bits that every group mask contains, so all values are read
 * and applied again.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import dk.tallazo.tv2regionerne.core_ui_mobile.views.PaddedToolbar;
import dk.tallazo.tv2regionerne.feature_article.ui.views.MediaCollectionView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("unchecked")
public class ToolbarMediaBindingImpl extends ToolbarMediaBinding  {

    /**
     * Bits 0x1 to 0x1000 mark the first thirteen observable fields by their local ids 0 to 12,
     * 0x2000 marks the viewModel variable, 0x4000 marks a full rebind, and 0x8000 marks the header
     * padding (local id 13). Starting at -1 sets every bit, so the first executeBindings updates
     * everything.
     */
    public long mDirtyFlags = -1L;

    /**
     * mapBindings collects the four views of the layout into an array: index 0 is the root
     * ConstraintLayout, 1 the media collection, 2 the container and 3 the toolbar.
     */
    public ToolbarMediaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private ToolbarMediaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 is the number of observed fields and must match the local field ids handled in
        // onFieldChange.
        super(bindingComponent, root, 14
            , (FrameLayout) bindings[2]
            , (MediaCollectionView) bindings[1]
            , (PaddedToolbar) bindings[3]
            );
        // Tags are cleared on all four views; setRootTag then ties the root view to this binding.
        this.collectionContainer.setTag(null);
        this.mediaCollection.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than adds to the pending bits: 0x4000 is part of every group
                // mask in executeBindings, so this alone makes the next pass re-read and re-apply
                // every value.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a field change, a new view model or invalidateAll, counts
            // as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 6, the viewModel, is accepted; any other id returns false so the caller
        // knows it was not handled, and a value of the wrong type fails the cast with
        // ClassCastException.
        if (6 == variableId) {
            setViewModel((HeaderScrollState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HeaderScrollState ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2000 is in every group mask, so a new view model, or null, makes the next pass
            // re-read and re-register all observables.
            mDirtyFlags |= 0x2000L;
        }
        // Property id 6 is the same id that setVariable accepts.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a local field id to its dirty bit: ids 0 to 12 use 1 << id, for example id 9, the
        // default counter drawable, gives 0x200, and id 13 uses 0x8000 because 0x2000 and 0x4000
        // are taken. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCounterText((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelCounterDrawable((ObservableField<Function1<Context, Unit>>) object, fieldId);
            case 2 :
                return onChangeViewModelCollapseProgress((ObservableFloat) object, fieldId);
            case 3 :
                return onChangeViewModelCollectionViewModel((ObservableField<MediaCollectionView.CollectionViewModel>) object, fieldId);
            case 4 :
                return onChangeViewModelCollectionVisibility((ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelCollectionInteractionEnabled((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelMediaTagModel((ObservableField<MediaTagModel>) object, fieldId);
            case 7 :
                return onChangeViewModelToolbarColor((ObservableField<Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelNavigationIconDrawable((ObservableField<Drawable>) object, fieldId);
            case 9 :
                return onChangeViewModelCounterDrawableDefault((ObservableField<Drawable>) object, fieldId);
            case 10 :
                return onChangeViewModelElevation((ObservableFloat) object, fieldId);
            case 11 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 12 :
                return onChangeViewModelExtraTopInset((ObservableInt) object, fieldId);
            case 13 :
                return onChangeViewModelHeaderPadding((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCounterText(ObservableField<Integer> ViewModelCounterText, int fieldId) {
        // Each handler reacts only to field id 0, setting its bit and returning true; any other
        // field id returns false and leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCounterDrawable(ObservableField<Function1<Context, Unit>> ViewModelCounterDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCollapseProgress(ObservableFloat ViewModelCollapseProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCollectionViewModel(ObservableField<MediaCollectionView.CollectionViewModel> ViewModelCollectionViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCollectionVisibility(ObservableInt ViewModelCollectionVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCollectionInteractionEnabled(ObservableBoolean ViewModelCollectionInteractionEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMediaTagModel(ObservableField<MediaTagModel> ViewModelMediaTagModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelToolbarColor(ObservableField<Integer> ViewModelToolbarColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNavigationIconDrawable(ObservableField<Drawable> ViewModelNavigationIconDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCounterDrawableDefault(ObservableField<Drawable> ViewModelCounterDrawableDefault, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelElevation(ObservableFloat ViewModelElevation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExtraTopInset(ObservableInt ViewModelExtraTopInset, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeaderPadding(ObservableInt ViewModelHeaderPadding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 1 << 13 would be the viewModel bit 0x2000, so header padding uses 0x8000; a
                    // padding change therefore runs the 0xe008 group and sets the collection view
                    // model again as well.
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a change that arrives while the
        // views are updated sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass works on one view model even if setViewModel runs meanwhile.
        HeaderScrollState viewModel = this.viewModel;
        // These defaults are what reach the views when the view model or an observable is null;
        // with no view model, for example, the container gets alpha 0f and the collection
        // visibility 0.
        Integer viewModelMediaTagColor = null;
        float viewModelCollapseProgressGet = 0f;
        int viewModelCollectionVisibilityGet = 0;
        boolean viewModelCollectionInteractionEnabledGet = false;
        MediaTagModel viewModelMediaTagModelGet = null;
        float viewModelElevationGet = 0f;
        View.OnClickListener viewModelInsetClick = null;
        Integer viewModelCounterTextGet = null;
        MediaCollectionView.CollectionViewModel viewModelCollectionViewModelGet = null;
        int viewModelExtraTopInsetGet = 0;
        int viewModelHeaderPaddingGet = 0;
        String viewModelTitleGet = null;
        Drawable viewModelNavigationIconDrawableGet = null;
        Function1<Context, Unit> viewModelCounterDrawableGet = null;
        View.OnClickListener viewModelNavigationClick = null;
        int viewModelToolbarColorGet = 0;
        Drawable viewModelCounterDrawableDefaultGet = null;
        String viewModelCounterLabel = null;

        // 0xffff covers all sixteen bits; if no bit is set, no values are read.
        if ((dirtyFlags & 0xffffL) != 0) {


            // 0x6203 combines the full-rebind and view-model bits with counter text 0x1, counter
            // drawable 0x2 and default counter drawable 0x200; a change to any one of the three
            // re-reads all three plus the label.
            if (((dirtyFlags & 0x6203L) != 0)) {
                ObservableField<Integer> viewModelCounterText = null;
                ObservableField<Function1<Context, Unit>> viewModelCounterDrawable = null;
                ObservableField<Drawable> viewModelCounterDrawableDefault = null;
                if (viewModel != null) {
                    // read viewModel.counterText
                    viewModelCounterText = viewModel.getCounterText();
                    // read viewModel.counterDrawable
                    viewModelCounterDrawable = viewModel.getContentFactory();
                    // read viewModel.counterDrawableDefault
                    viewModelCounterDrawableDefault = viewModel.getIconEndState();
                    // read viewModel.counterLabel
                    viewModelCounterLabel = viewModel.getLabel();
                }
                // updateRegistration moves the listener for each local id to the observable just
                // read and drops it for a null one, so a replaced view model stops notifying this
                // binding; registering before reading means a change right after still sets its
                // bit.
                updateRegistration(0, viewModelCounterText);
                updateRegistration(1, viewModelCounterDrawable);
                updateRegistration(9, viewModelCounterDrawableDefault);

                if(viewModelCounterText != null) {
                    // read viewModel.counterText.get()
                    viewModelCounterTextGet = viewModelCounterText.get();
                }
                if(viewModelCounterDrawable != null) {
                    // read viewModel.counterDrawable.get()
                    viewModelCounterDrawableGet = viewModelCounterDrawable.get();
                }
                if(viewModelCounterDrawableDefault != null) {
                    // read viewModel.counterDrawableDefault.get()
                    viewModelCounterDrawableDefaultGet = viewModelCounterDrawableDefault.get();
                }
            }
            if (((dirtyFlags & 0x6004L) != 0)) {
                ObservableFloat viewModelCollapseProgress = null;
                if (viewModel != null) {
                    // read viewModel.collapseProgress
                    viewModelCollapseProgress = viewModel.getCollapseProgress();
                }
                updateRegistration(2, viewModelCollapseProgress);
                if(viewModelCollapseProgress != null) {
                    // read viewModel.collapseProgress.get()
                    viewModelCollapseProgressGet = viewModelCollapseProgress.get();
                }
            }
            // The header padding (0x8000) is read with the collection, as they are bound together.
            if (((dirtyFlags & 0xe008L) != 0)) {
                ObservableField<MediaCollectionView.CollectionViewModel> viewModelCollectionViewModel = null;
                ObservableInt viewModelHeaderPadding = null;
                if (viewModel != null) {
                    // read viewModel.collectionViewModel
                    viewModelCollectionViewModel = viewModel.getCollectionState();
                    // read viewModel.headerPadding
                    viewModelHeaderPadding = viewModel.getHeaderPadding();
                }
                updateRegistration(3, viewModelCollectionViewModel);
                // Both observables of this group are re-registered together, so either a padding
                // change (0x8000) or a collection change (0x8) re-reads both.
                updateRegistration(13, viewModelHeaderPadding);
                if (viewModelHeaderPadding != null) {
                    // read viewModel.headerPadding.get()
                    viewModelHeaderPaddingGet = viewModelHeaderPadding.get();
                }
                if (viewModelCollectionViewModel != null) {
                    // read viewModel.collectionViewModel.get()
                    viewModelCollectionViewModelGet = viewModelCollectionViewModel.get();
                }
            }
            if (((dirtyFlags & 0x6010L) != 0)) {
                ObservableInt viewModelCollectionVisibility = null;
                if (viewModel != null) {
                    // read viewModel.collectionVisibility
                    viewModelCollectionVisibility = viewModel.getCollectionVisibility();
                }
                // The int goes unchanged to setVisibility below, so it must be one of
                // View.VISIBLE, INVISIBLE or GONE.
                updateRegistration(4, viewModelCollectionVisibility);
                if(viewModelCollectionVisibility != null) {
                    // read viewModel.collectionVisibility.get()
                    viewModelCollectionVisibilityGet = viewModelCollectionVisibility.get();
                }
            }
            if (((dirtyFlags & 0x6020L) != 0)) {
                ObservableBoolean viewModelCollectionInteractionEnabled = null;
                if (viewModel != null) {
                    // read viewModel.collectionInteractionEnabled
                    viewModelCollectionInteractionEnabled = viewModel.getVisibleFlag();
                }
                updateRegistration(5, viewModelCollectionInteractionEnabled);
                if(viewModelCollectionInteractionEnabled != null) {
                    // read viewModel.collectionInteractionEnabled.get()
                    viewModelCollectionInteractionEnabledGet = viewModelCollectionInteractionEnabled.get();
                }
            }
            if (((dirtyFlags & 0x6040L) != 0)) {
                ObservableField<MediaTagModel> viewModelMediaTagModel = null;
                if (viewModel != null) {
                    // read viewModel.mediaTagModel
                    viewModelMediaTagModel = viewModel.getTintField();
                }
                updateRegistration(6, viewModelMediaTagModel);
                if (viewModelMediaTagModel != null) {
                    // read viewModel.mediaTagModel.get()
                    viewModelMediaTagModelGet = viewModelMediaTagModel.get();
                }
            }
            if (((dirtyFlags & 0x6080L) != 0)) {
                ObservableField<Integer> viewModelToolbarColor = null;
                if (viewModel != null) {
                    // read viewModel.toolbarColor
                    viewModelToolbarColor = viewModel.getTintColorState();
                }
                // safeUnbox on the next line turns a missing observable or a null colour into 0,
                // which below becomes a fully transparent ColorDrawable.
                updateRegistration(7, viewModelToolbarColor);
                // read viewModel.toolbarColor.get()
                viewModelToolbarColorGet = ViewDataBinding.safeUnbox(viewModelToolbarColor != null ? viewModelToolbarColor.get() : null);
            }
            // Only the full-rebind and view-model bits are tested: the two click listeners are not
            // observable, so they are refreshed only on a new view model or a full rebind.
            if (((dirtyFlags & 0x6000L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.insetClick
                    viewModelInsetClick = viewModel.getClickNoop();
                    // read viewModel.navigationClick
                    viewModelNavigationClick = viewModel.getNoClick();
                }
            }
            if (((dirtyFlags & 0x6100L) != 0)) {
                ObservableField<Drawable> viewModelNavigationIconDrawable = null;
                if (viewModel != null) {
                    // read viewModel.navigationIconDrawable
                    viewModelNavigationIconDrawable = viewModel.getIconStartState();
                }
                updateRegistration(8, viewModelNavigationIconDrawable);
                if (viewModelNavigationIconDrawable != null) {
                    // read viewModel.navigationIconDrawable.get()
                    viewModelNavigationIconDrawableGet = viewModelNavigationIconDrawable.get();
                }
            }
            if (((dirtyFlags & 0x6400L) != 0)) {
                ObservableFloat viewModelElevation = null;
                if (viewModel != null) {
                    // read viewModel.elevation
                    viewModelElevation = viewModel.getCornerRadius();
                }
                updateRegistration(10, viewModelElevation);
                if (viewModelElevation != null) {
                    // read viewModel.elevation.get()
                    viewModelElevationGet = viewModelElevation.get();
                }
            }
            if (((dirtyFlags & 0x6800L) != 0)) {
                ObservableField<String> viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitleField();
                }
                updateRegistration(11, viewModelTitle);
                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            // 0x7000 adds the extra top inset bit 0x1000 to the full-rebind and view-model bits.
            if (((dirtyFlags & 0x7000L) != 0)) {
                ObservableInt viewModelExtraTopInset = null;
                if (viewModel != null) {
                    // read viewModel.extraTopInset
                    viewModelExtraTopInset = viewModel.getExtraTopInset();
                }
                updateRegistration(12, viewModelExtraTopInset);
                if(viewModelExtraTopInset != null) {
                    // read viewModel.extraTopInset.get()
                    viewModelExtraTopInsetGet = viewModelExtraTopInset.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6004L) != 0) {
            // setAlpha expects 0 (transparent) to 1 (opaque) and takes the collapse progress
            // directly, so 0.25 leaves the container a quarter opaque; the SDK check skips this
            // below API 11.
            if (getBuildSdkInt() >= 11) { this.collectionContainer.setAlpha(viewModelCollapseProgressGet);
            }
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            this.collectionContainer.setEnabled(viewModelCollectionInteractionEnabledGet);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            // Visibility applies to the media collection only, while alpha, enabled state and
            // padding apply to its container.
            this.mediaCollection.setVisibility(viewModelCollectionVisibilityGet);
        }
        if ((dirtyFlags & 0xe008L) != 0) {
            // Only the top padding is set; left, right and bottom are forced to 0.
            this.collectionContainer.setPadding(0, viewModelHeaderPaddingGet, 0, 0);
            this.mediaCollection.setViewModel(viewModelCollectionViewModelGet);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            View toolbarView = this.toolbar;
            Intrinsics.checkNotNullParameter(toolbarView, "<this>");
            // A new ColorDrawable is made on each pass of this group, replacing any background the
            // toolbar had.
            toolbarView.setBackground(new ColorDrawable(viewModelToolbarColorGet));
        }
        if ((dirtyFlags & 0x7000L) != 0) {
            // The int pixel inset becomes a float translation, which moves the toolbar without
            // changing its layout bounds.
            this.toolbar.setTranslationY(viewModelExtraTopInsetGet);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            // A null drawable removes the navigation icon.
            this.toolbar.setNavigationIcon(viewModelNavigationIconDrawableGet);
        }
        if ((dirtyFlags & 0x6000L) != 0) {
            // Null listeners, as when there is no view model, clear any set earlier.
            this.toolbar.setNavigationOnClickListener(viewModelNavigationClick);
            this.toolbar.setOnClickListener(viewModelInsetClick);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            // Elevation needs API 21, so older devices keep their default.
            if (getBuildSdkInt() >= 21) { this.toolbar.setElevation(viewModelElevationGet);
            }
        }
        if ((dirtyFlags & 0x6800L) != 0) {
            this.toolbar.setTitle(viewModelTitleGet);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            // Title colours follow the media tag, falling back to the default colour.
            Toolbar titleToolbar = this.toolbar;
            Intrinsics.checkNotNullParameter(titleToolbar, "<this>");
            if (viewModelMediaTagModelGet != null) {
                // viewModel is non-null here: the tag model is only read from a non-null view
                // model, so a non-null tag model implies one.
                int tagColor = ThemeColors.colorFor(viewModel.currentTheme(), viewModelMediaTagModelGet);
                // A fully transparent colour is no colour.
                viewModelMediaTagColor = android.graphics.Color.alpha(tagColor) == 0 ? null : tagColor;
            }
            int titleColor;
            // Example: a tag colour of 0xFFCC0000 is used as is, while 0x00CC0000 (alpha 0) or no
            // tag model falls back to the text colour of the theme held in
            // ThemeHolder.readOnlyScreenTheme.
            if (viewModelMediaTagColor == null) {
                titleColor = ThemeStyles.textColor(ThemeHolder.readOnlyScreenTheme.get());
            } else {
                titleColor = viewModelMediaTagColor;
            }
            // Title and subtitle always get the same colour.
            titleToolbar.setTitleTextColor(titleColor);
            titleToolbar.setSubtitleTextColor(titleColor);
        }
        if ((dirtyFlags & 0x6203L) != 0) {
            // Only the label is read straight from the viewModel; it is not observable, so
            // changing it alone does not trigger a rebind.
            // The counter is the toolbar's end action: its icon, its text or label, and the action a tap
            // runs with the toolbar's context.
            this.toolbar.getMenu().clear();
            // Copied to a final local so the click lambda keeps the action from this pass.
            final Function1<Context, Unit> counterAction = viewModelCounterDrawableGet;
            // With no action the cleared menu stays empty, so the counter disappears; the clear
            // also removes any items added to this menu elsewhere.
            if (counterAction != null) {
                // The item title is the counter number as text when present, so 3 becomes "3";
                // otherwise it is the label, which may itself be null.
                MenuItem counter = this.toolbar.getMenu().add(viewModelCounterTextGet != null ? String.valueOf(viewModelCounterTextGet) : viewModelCounterLabel);
                counter.setIcon(viewModelCounterDrawableDefaultGet);
                // SHOW_AS_ACTION_ALWAYS keeps the item on the toolbar rather than in an overflow
                // menu.
                counter.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                // The action receives the toolbar's context at tap time, and returning true marks
                // the click as handled.
                counter.setOnMenuItemClickListener(item -> {
                    counterAction.invoke(this.toolbar.getContext());
                    return true;
                });
            }
        }
    }
}
