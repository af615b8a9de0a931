/*
 * Binds a themed card (a root linear layout, a content layout, a title, an icon and a text view)
 * to a card view model. Some view-model values are plain fields, reread only when the view model
 * is replaced or on a full rebind. Six observables (title tag, icon tag, theme, hidden flag,
 * drawable and background tag) are registered under local ids 0 to 5 and mark their own dirty bits
 * when they change. executeBindings snapshots and clears mDirtyFlags under the lock, reads each
 * value whose mask matches, and applies each view update under the same mask.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import dk.tallazo.tv2regionerne.core_ui_shared.views.BaseTextView;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme;

import kotlin.jvm.internal.Intrinsics;

public class ThemedCardBinding extends ThemedCardBindingBase {

    /**
     * Bits: 1 title tag, 2 icon tag, 4 theme, 8 hidden flag, 16 drawable, 32 background tag, 64
     * view model replaced, 128 full rebind.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView0;
    public final BaseTextView titleText;
    /**
     * Holds the layout-change listener currently attached to the root view, so a later pass can
     * remove it before adding another.
     */
    private View.OnLayoutChangeListener mOldLayoutChangeListener;

    public ThemedCardBinding(DataBindingComponent bindingComponent, View root) {
        // Five views are mapped: 0 root, 1 content layout, 2 title, 3 icon, 4 text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private ThemedCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of local observable ids this binding registers.
        super(bindingComponent, root, 6, (ImageView) bindings[3], (TextView) bindings[4], (ConstraintLayout) bindings[1]);
        this.iconView.setTag((Object) null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.titleText = (BaseTextView) bindings[2];
        this.titleText.setTag((Object) null);
        this.textView.setTag((Object) null);
        this.contentLayout.setTag((Object) null);
        this.setRootTag(root);
        // Sets the bits to 128 so the first pass binds every view.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        CardViewModel viewModel = this.mViewModel;
        int padding;
        View.OnLayoutChangeListener layoutChangeListener;
        MediaTagModel tag;
        Drawable drawable;
        MediaTagModel iconTag;
        String title;
        View.OnClickListener clickListener;
        boolean visible;
        Theme theme;
        int iconWidth;
        MediaTagModel titleTag;
        CharSequence subtitle;
        MediaTagModel backgroundTagModel;
        // 255 covers every bit, so this branch runs on any pass with pending work.
        if ((dirtyFlags & 255) != 0L) {
            // 192 is 128|64. These plain view-model fields have no change notification, so only a
            // new view model or a full rebind rereads them.
            if ((dirtyFlags & 192) != 0L && viewModel != null) {
                padding = viewModel.padding;
                layoutChangeListener = viewModel.layoutChangeListener;
                subtitle = viewModel.subtitle;
                title = viewModel.title;
                iconWidth = viewModel.iconWidth;
                clickListener = viewModel.clickListener;
            } else {
                padding = 0;
                layoutChangeListener = null;
                subtitle = null;
                clickListener = null;
                title = null;
                iconWidth = 0;
            }

            // 197 is 128|64|4|1, so the title tag is read whenever the title's text theme is
            // rebound.
            if ((dirtyFlags & 197) != 0L) {
                ObservableField<MediaTagModel> titleTagField;
                if (viewModel != null) {
                    titleTagField = viewModel.titleTagField;
                } else {
                    titleTagField = null;
                }
                this.updateRegistration(0, titleTagField);
                if (titleTagField != null) {
                    titleTag = titleTagField.get();
                } else {
                    titleTag = null;
                }
            } else {
                titleTag = null;
            }

            if ((dirtyFlags & 198) != 0L) {
                ObservableField<MediaTagModel> iconTagField;
                if (viewModel != null) {
                    iconTagField = viewModel.iconTagField;
                } else {
                    iconTagField = null;
                }
                this.updateRegistration(1, iconTagField);
                if (iconTagField != null) {
                    iconTag = iconTagField.get();
                } else {
                    iconTag = null;
                }
            } else {
                iconTag = null;
            }

            // 231 is the union of the masks of every update that takes the theme (196, 197, 198
            // and 228). Worked example: an icon tag change gives dirtyFlags 2. Since 2&231 is
            // nonzero, the current theme is read and passed with the new icon tag at mask 198,
            // while the 192, 196, 197, 200, 208 and 228 blocks are skipped.
            if ((dirtyFlags & 231) != 0L) {
                ObservableField<Theme> themeField;
                if (viewModel != null) {
                    themeField = viewModel.themeField;
                } else {
                    themeField = null;
                }
                this.updateRegistration(2, themeField);
                if (themeField != null) {
                    theme = themeField.get();
                } else {
                    theme = null;
                }
            } else {
                theme = null;
            }

            if ((dirtyFlags & 200) != 0L) {
                ObservableBoolean hiddenField;
                if (viewModel != null) {
                    hiddenField = viewModel.hiddenField;
                } else {
                    hiddenField = null;
                }
                this.updateRegistration(3, hiddenField);
                // The hidden flag is inverted, and with no hidden field the text is shown.
                visible = !(hiddenField != null ? hiddenField.get() : false);
            } else {
                visible = false;
            }

            // The tag for the text view's background is a plain field, reread at mask 196 together
            // with theme changes.
            tag = (dirtyFlags & 196) != 0L && viewModel != null ? viewModel.tagField : null;

            if ((dirtyFlags & 208) != 0L) {
                ObservableField<Drawable> drawableField;
                if (viewModel != null) {
                    drawableField = viewModel.drawableField;
                } else {
                    drawableField = null;
                }
                this.updateRegistration(4, drawableField);
                if (drawableField != null) {
                    drawable = drawableField.get();
                } else {
                    drawable = null;
                }
            } else {
                drawable = null;
            }

            if ((dirtyFlags & 228) != 0L) {
                ObservableField<MediaTagModel> backgroundTag;
                if (viewModel != null) {
                    backgroundTag = viewModel.backgroundTag;
                } else {
                    backgroundTag = null;
                }
                // Local id 5 tracks the background tag, and its changes set bit 32.
                this.updateRegistration(5, backgroundTag);
                if (backgroundTag != null) {
                    backgroundTagModel = backgroundTag.get();
                } else {
                    backgroundTagModel = null;
                }
            } else {
                backgroundTagModel = null;
            }
        } else {
            backgroundTagModel = null;
            tag = null;
            drawable = null;
            padding = 0;
            layoutChangeListener = null;
            iconWidth = 0;
            theme = null;
            visible = false;
            subtitle = null;
            clickListener = null;
            titleTag = null;
            title = null;
            iconTag = null;
        }

        if ((dirtyFlags & 192) != 0) {
            ViewBindingAdapters.bindLayoutWidth(this.iconView, iconWidth);
            View rootLayout = this.mboundView0;
            // Throws if the root view is null; it is assigned in the constructor.
            Intrinsics.checkNotNullParameter(rootLayout, "<this>");
            // The listener added on an earlier pass is removed before a different one is added,
            // so the root holds at most one.
            if (layoutChangeListener != this.mOldLayoutChangeListener) {
                if (this.mOldLayoutChangeListener != null) {
                    rootLayout.removeOnLayoutChangeListener(this.mOldLayoutChangeListener);
                }
                if (layoutChangeListener != null) {
                    rootLayout.addOnLayoutChangeListener(layoutChangeListener);
                }
                this.mOldLayoutChangeListener = layoutChangeListener;
            }

            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindings.bindText(this.textView, subtitle);
            ViewVisibilityUtils.bindOnClick(this.contentLayout, clickListener);
            ViewBindingAdapter.setPadding(this.contentLayout, padding);
        }

        if ((dirtyFlags & 208) != 0L) {
            // A null drawable clears the icon image.
            this.iconView.setImageDrawable(drawable);
        }

        if ((dirtyFlags & 198) != 0L) {
            ThemeBindingAdapter.bindImageTheme(this.iconView, theme, iconTag);
        }

        if ((dirtyFlags & 196) != 0L) {
            // The root and text view backgrounds both follow the theme, but only the text view
            // also uses the plain tag field.
            ViewBindingAdapters.bindBackgroundColor(this.mboundView0, theme, null);
            ViewBindingAdapters.bindBackgroundColor(this.textView, theme, tag);
            TextViewBindings.bindTheme(this.textView, theme, null);
        }

        if ((dirtyFlags & 197) != 0) {
            BaseTextView.bindTextTheme(this.titleText, theme, titleTag);
        }

        if ((dirtyFlags & 200) != 0) {
            ViewVisibilityUtils.bindVisibility(this.textView, visible);
        }

        if ((dirtyFlags & 228) != 0) {
            // The content layout's background combines the theme with the observable background
            // tag.
            ViewBindingAdapters.bindBackgroundColor(this.contentLayout, theme, backgroundTagModel);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 128, which every mask in executeBindings includes.
            this.mDirtyFlags = 128L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each registered observable's local id to its dirty bit. A true return makes the
        // runtime schedule a rebind.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelTitleTagField((ObservableField) object, fieldId);
            case 1:
                return this.onChangeViewModelIconTagField((ObservableField) object, fieldId);
            case 2:
                return this.onChangeViewModelThemeField((ObservableField) object, fieldId);
            case 3:
                return this.onChangeViewModelHiddenField((ObservableBoolean) object, fieldId);
            case 4:
                return this.onChangeViewModelDrawableField((ObservableField) object, fieldId);
            case 5:
                return this.onChangeViewModelTagField((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelTitleTagField(ObservableField<MediaTagModel> field, int fieldId) {
        // Only fieldId 0, a whole-object change, marks the field dirty.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    private boolean onChangeViewModelIconTagField(ObservableField<MediaTagModel> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
    }

    private boolean onChangeViewModelThemeField(ObservableField<Theme> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
    }

    private boolean onChangeViewModelHiddenField(ObservableBoolean field, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
    }

    private boolean onChangeViewModelDrawableField(ObservableField<Drawable> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        }
    }

    private boolean onChangeViewModelTagField(ObservableField<MediaTagModel> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
                return true;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 6 is the only variable, and bit 64 selects every block that depends on the view
        // model.
        if (6 == variableId) {
            this.mViewModel = (CardViewModel) variable;
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }

            this.notifyPropertyChanged(6);
            super.requestRebind();
            return true;
        } else {
            return false;
        }
    }
}
