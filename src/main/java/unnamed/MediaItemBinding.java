/*
 * Data binding for a media row: a root layout, a title text, a media view and a frame. Dirty bits
 * drive what gets rebound: bit 1 is a change of the theme observable, bit 2 is a new view state,
 * and bit 4 is a full invalidation. executeBindings takes a snapshot of these bits and applies
 * layout and click bindings only for bits 2 or 4. It applies theme colors for any bit, so a theme
 * change alone recolors views without touching sizes or margins.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import dk.tallazo.tv2regionerne.core_ui_shared.views.BaseTextView;
import dk.tallazo.tv2regionerne.feature_media.ui.views.MediaView;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme;

public class MediaItemBinding extends GeneratedBindingBase {
    /**
     * Starts with all bits set; the constructor's invalidateAll then narrows it to the full-rebind
     * bit.
     */
    public long dirtyFlags = -1;

    public final BaseTextView titleView;

    public final LinearLayout rootLayout;

    public MediaItemBinding(DataBindingComponent dataBindingComponent, View view) {
        // Expects the inflated layout to hold 4 bound views: index 0 root, 1 frame, 2 title, 3
        // media view.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, null));
    }

    private MediaItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] mapBindings) {
        super(dataBindingComponent, view, 1, (MediaView) mapBindings[3], (FrameLayout) mapBindings[1]);

        rootLayout = (LinearLayout) mapBindings[0];
        // Tags are cleared once the views are captured.
        rootLayout.setTag(null);

        titleView = (BaseTextView) mapBindings[2];
        titleView.setTag(null);

        mediaView.setTag(null);

        frameLayout.setTag(null);

        setRootTag(view);
        // Forces the first bind so the views show the initial state.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long local;

        // Flags are read and cleared under the lock, so a change that arrives during binding sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            local = dirtyFlags;
            dirtyFlags = 0;
        }

        MediaViewState mediaViewState = viewState;
        MediaTagModel layoutVisibility = null;
        boolean mediaViewVisible = false;
        int imageWidth = 0;
        int imageHeight = 0;
        int cornerRadius = 0;
        int titleMargin = 0;
        int titleStart = 0;
        int mediaViewEnd = 0;
        int mediaViewStart = 0;
        int mediaViewVertical = 0;
        MediaView.MediaViewModel mediaModel = null;
        View.OnClickListener onClickListener = null;
        MediaTagModel mediaTitle = null;
        MediaTagModel initialsPlaceholder = null;
        Theme currentTheme = null;

        // Mask 7 covers every bit, e.g. local 1 (theme only) passes here, fails the mask-6 check,
        // and so only the theme block runs.
        long bindingFlags = local & 7;
        if (bindingFlags != 0) {
            if ((local & 6) != 0) {
                // With no view state, the defaults above apply: zero sizes and margins, hidden
                // media view, no click listener, no model.
                if (mediaViewState != null) {
                    mediaViewVisible = mediaViewState.mediaViewVisible;
                    imageWidth = mediaViewState.imageWidth;
                    cornerRadius = mediaViewState.cornerRadius;
                    imageHeight = mediaViewState.imageHeight;
                    mediaViewEnd = mediaViewState.mediaViewEnd;
                    titleMargin = mediaViewState.titleMargin;
                    titleStart = mediaViewState.titleStart;
                    mediaViewStart = mediaViewState.mediaViewStart;
                    mediaViewVertical = mediaViewState.mediaViewVertical;
                    mediaModel = mediaViewState.mediaModel;
                    onClickListener = mediaViewState.onClickListener;
                }
            }
            ObservableField<Theme> theme = null;
            if (mediaViewState != null) {
                initialsPlaceholder = mediaViewState.initialsPlaceholder;
                theme = mediaViewState.theme;
                layoutVisibility = mediaViewState.layoutVisibility;
                mediaTitle = mediaViewState.mediaTitle;
            }
            // Registering the theme observable as index 0 routes its later changes to
            // onFieldChange with index 0; passing null drops any earlier registration.
            updateRegistration(0, theme);
            if (theme != null) {
                currentTheme = theme.get();
            }
        }

        if ((local & 6) != 0) {
            ViewVisibilityUtils.bindOnClick(rootLayout, onClickListener);
            ViewBindingAdapters.bindMarginStart(titleView, titleStart);
            ViewBindingAdapters.bindMarginTop(titleView, titleMargin);
            ViewBindingAdapters.bindMarginBottom(titleView, titleMargin);
            ViewBindingAdapters.bindLayoutWidth(mediaView, imageWidth);
            ViewBindingAdapters.bindLayoutHeight(mediaView, imageHeight);
            mediaView.setViewModel(mediaModel);
            ViewVisibilityUtils.bindVisibility(mediaView, mediaViewVisible);
            ViewBindingAdapters.bindMarginStart(mediaView, mediaViewStart);
            ViewBindingAdapters.bindMarginEnd(mediaView, mediaViewEnd);
            ViewBindingAdapters.bindMarginTop(mediaView, mediaViewVertical);
            ViewBindingAdapters.bindMarginBottom(mediaView, mediaViewVertical);
            ViewBindingAdapters.bindLayoutWidth(frameLayout, cornerRadius);
        }
        // Theme-dependent colors and text styling depend on both the theme and the view state's
        // tag models, so they rebind whenever any bit is set.
        if (bindingFlags != 0) {
            ViewBindingAdapters.bindBackgroundColor(rootLayout, currentTheme, layoutVisibility);
            BaseTextView.bindTextTheme(titleView, currentTheme, mediaTitle);
            ViewBindingAdapters.bindBackgroundColor(frameLayout, currentTheme, initialsPlaceholder);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit, which the masks 6 and 7 both include, so everything
            // is rebound.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object observable, int fieldId) {
        // Only the theme observable is registered, so any other index is not handled here.
        if (index != 0) return false;
        ObservableField<Theme> field = (ObservableField<Theme>) observable;

        // Field id 0 denotes a change to the whole observable; this marks the theme bit so the
        // next pass recolors the views.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Variable id 6 is the view state; setting it marks bit 2 and asks for a rebind, and any
        // other id is refused with false.
        if (6 == variableId) {
            viewState = (MediaViewState) value;
            synchronized (this) {
                dirtyFlags |= 2;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
            return true;
        }
        return false;
    }
}
