/*
 * Binds a media player view model to its layout: two buttons, an item list, a switcher and an
 * included video player binding. The view model's observable fields are registered under local ids
 * 0 to 8. When one of them changes, onFieldChange sets the matching bit in mDirtyFlags, while
 * setViewModel and invalidateAll set higher bits. A later rebind runs executeBindings, which takes
 * and clears the flags under the lock, reads only the values whose bits are set and pushes them to
 * the views. The included player binding is invalidated, given the lifecycle owner and executed
 * along with this one.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import dk.tallazo.tv2regionerne.core_ui_mobile.base.State;
import dk.tallazo.tv2regionerne.core_ui_mobile.views.SwitcherView;
import dk.tallazo.tv2regionerne.feature_media.ui.views.MediaView;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

public class MediaPlayerBindingImpl extends MediaPlayerBinding {

    /**
     * Layout slot 0 holds one included layout, stored in bindings slot 5; seven slots are mapped
     * in total.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);

    public static final SparseIntArray sViewsWithIds;

    /**
     * Bit set of pending work. Bits 0x1 to 0x100 match registration ids 0 to 8, 0x200 marks a new
     * view model and 0x400 marks a full invalidation. The start value -1 sets every bit before the
     * first pass. Every write and the read-and-clear in executeBindings hold the instance lock, so
     * a change that arrives mid-pass lands in the next pass.
     */
    public long mDirtyFlags = -1L;

    public final RecyclerView recyclerView;

    static {
        sIncludes.setIncludes(0, new String[]{"media_view_video_player"}, new int[]{5}, new int[]{2131624144});
        sViewsWithIds = new SparseIntArray();
        // Maps one view id to bindings slot 6, so that view is found by id rather than by a
        // binding tag.
        sViewsWithIds.put(2131427639, 6);
    }

    public MediaPlayerBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Slots from mapBindings: 0 is the root, 1 and 2 are image views, 3 is the list, 4 the
     * switcher, 5 the included player binding and 6 the view looked up by id. Tags are cleared
     * after mapping, the included binding is attached as a child, and invalidateAll schedules the
     * first full pass.
     */
    private MediaPlayerBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 9, (ImageView) bindings[1], (View) bindings[6], (BindingBase) bindings[5], (ImageView) bindings[2], (SwitcherView) bindings[4]);
        primaryButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.recyclerView.setTag(null);
        setContainedBinding(videoPlayer);
        secondaryButton.setTag(null);
        switcher.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setViewModel(MediaPlayerViewModel viewModel) {
        // Setting 0x200 makes the next pass reload every value taken from the view model. The call
        // then notifies property id 6, the same id setVariable accepts, and asks for a rebind.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared before any reading, so changes made during the pass set
        // fresh bits and trigger another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MediaPlayerViewModel viewModel = this.viewModel;
        MediaView.MediaViewModel mediaViewModel = null;
        OnItemBind<Object> itemBinding = null;
        float alpha = 0.0F;
        View.OnClickListener primaryClick;
        RecyclerView.OnScrollListener scrollListener;
        ItemViewModel errorModel;
        OnItemBindClass<ItemViewModel> switcherItemBinding;
        State state;
        boolean secondaryVisible;
        Map positionMap;
        ItemViewModel alternateModel;
        View.OnClickListener secondaryClick;
        ObservableArrayList items;
        ItemViewModel loadModel;
        // 0x7ef covers every bit except 0x10, the player binding's own bit, which reads nothing
        // here. When none of the other bits is set, the else branch resets all values to null,
        // false or 0, and every view update below is skipped because its mask also fails.
        if ((0x7efL & dirtyFlags) != 0L) {
            // Each mask joins one field bit with 0x200 and 0x400; for example 0x601 = 0x400 |
            // 0x200 | 0x1. The alpha is therefore reread when the float changes, when the view
            // model is replaced or after a full invalidation. updateRegistration points listener
            // slot 0 at the current field, and at null when there is no view model.
            if ((dirtyFlags & 0x601L) != 0L) {
                ObservableFloat alphaField;
                if (viewModel != null) {
                    alphaField = viewModel.secondaryButtonAlpha;
                } else {
                    alphaField = null;
                }
                updateRegistration(0, alphaField);
                if (alphaField != null) {
                    alpha = alphaField.get();
                }
            }
            // Plain, non-observable members are read only on 0x600, meaning a new view model or a
            // full invalidation, and need no registration. They stay null when the view model is
            // null.
            if ((dirtyFlags & 0x600L) != 0L && viewModel != null) {
                primaryClick = viewModel.primaryButtonClick;
                scrollListener = viewModel.scrollListener;
                errorModel = viewModel.getErrorModel();
                switcherItemBinding = viewModel.switcherItemBinding;
                loadModel = viewModel.getLoadModel();
            } else {
                primaryClick = null;
                scrollListener = null;
                switcherItemBinding = null;
                errorModel = null;
                loadModel = null;
            }
            if ((dirtyFlags & 0x602L) != 0L) {
                ObservableField<State> stateField;
                if (viewModel != null) {
                    stateField = viewModel.state;
                } else {
                    stateField = null;
                }
                updateRegistration(1, stateField);
                if (stateField != null) {
                    state = stateField.get();
                } else {
                    state = null;
                }
            } else {
                state = null;
            }
            if ((dirtyFlags & 0x604L) != 0L) {
                ObservableBoolean visibleField;
                if (viewModel != null) {
                    visibleField = viewModel.secondaryButtonVisible;
                } else {
                    visibleField = null;
                }
                updateRegistration(2, visibleField);
                if (visibleField != null) {
                    secondaryVisible = visibleField.get();
                } else {
                    secondaryVisible = false;
                }
            } else {
                secondaryVisible = false;
            }
            if ((dirtyFlags & 0x608L) != 0L) {
                ObservableField<Map<Integer, Integer>> positionField;
                if (viewModel != null) {
                    positionField = viewModel.positionMap;
                } else {
                    positionField = null;
                }
                updateRegistration(3, positionField);
                if (positionField != null) {
                    positionMap = positionField.get();
                } else {
                    positionMap = null;
                }
            } else {
                positionMap = null;
            }
            if ((dirtyFlags & 0x620L) != 0L) {
                ObservableField<ItemViewModel> alternateField;
                if (viewModel != null) {
                    alternateField = viewModel.alternateModel;
                } else {
                    alternateField = null;
                }
                updateRegistration(5, alternateField);
                if (alternateField != null) {
                    alternateModel = alternateField.get();
                } else {
                    alternateModel = null;
                }
            } else {
                alternateModel = null;
            }
            // The item binding and the observable list are taken together, but only the list is
            // registered (slot 6), so list changes set 0x40.
            if ((dirtyFlags & 0x640L) != 0L) {
                if (viewModel != null) {
                    itemBinding = viewModel.itemBinding;
                    items = viewModel.items;
                } else {
                    itemBinding = null;
                    items = null;
                }
                updateRegistration(6, items);
            } else {
                itemBinding = null;
                items = null;
            }
            if ((dirtyFlags & 0x680L) != 0L) {
                ObservableField<View.OnClickListener> clickField;
                if (viewModel != null) {
                    clickField = viewModel.secondaryButtonClick;
                } else {
                    clickField = null;
                }
                updateRegistration(7, clickField);
                if (clickField != null) {
                    secondaryClick = clickField.get();
                } else {
                    secondaryClick = null;
                }
            } else {
                secondaryClick = null;
            }
            if ((dirtyFlags & 0x700L) != 0L) {
                ObservableField<MediaView.MediaViewModel> mediaField;
                if (viewModel != null) {
                    mediaField = viewModel.mediaViewModel;
                } else {
                    mediaField = null;
                }
                updateRegistration(8, mediaField);
                if (mediaField != null) {
                    mediaViewModel = mediaField.get();
                }
            }
        } else {
            loadModel = null;
            mediaViewModel = null;
            secondaryClick = null;
            primaryClick = null;
            scrollListener = null;
            state = null;
            switcherItemBinding = null;
            errorModel = null;
            alternateModel = null;
            positionMap = null;
            items = null;
            secondaryVisible = false;
            alpha = 0.0F;
        }
        // Views are updated only for bits that were set. A 0x600 bit pushes the click, scroll and
        // switcher models, including nulls when the view model is null.
        if ((dirtyFlags & 0x600L) != 0L) {
            ViewVisibilityUtils.bindOnClick(primaryButton, primaryClick);
            RecyclerBindings.setScrollListener(this.recyclerView, scrollListener);
            switcher.setItemBinding(switcherItemBinding);
            switcher.setErrorViewModel(errorModel);
            switcher.setLoadViewModel(loadModel);
        }
        if ((0x608L & dirtyFlags) != 0L) {
            RecyclerBindings.applyPositionMap(this.recyclerView, positionMap);
        }
        if ((0x640L & dirtyFlags) != 0L) {
            // The adapter receives the item binding and list from the same 0x640 read, so the two
            // stay in step.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, BindingCollectionAdapters.toItemBinding(itemBinding), items, null, null, null, null);
        }
        if ((dirtyFlags & 0x700L) != 0L) {
            videoPlayer.setViewModel(mediaViewModel);
        }
        if ((dirtyFlags & 0x680L) != 0L) {
            ViewVisibilityUtils.bindOnClick(this.secondaryButton, secondaryClick);
        }
        if ((dirtyFlags & 0x604L) != 0L) {
            // Visibility values 0 and 4 are View.VISIBLE and View.INVISIBLE, so a hidden secondary
            // button keeps its layout space.
            View button = this.secondaryButton;
            Intrinsics.checkNotNullParameter(button, "<this>");
            button.setVisibility(secondaryVisible ? 0 : 4);
        }
        // Alpha is applied only on SDK 11 and later.
        if ((0x601L & dirtyFlags) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.secondaryButton.setAlpha(alpha);
        }
        if ((dirtyFlags & 0x620L) != 0L) {
            switcher.setAlternateViewModel(alternateModel);
        }
        if ((dirtyFlags & 0x602L) != 0L) {
            switcher.setState(state);
        }
        // Runs on every pass, so the included player binding executes its own pending work,
        // including a view model set above.
        ViewDataBinding.executeBindingsOn(videoPlayer);
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work when this binding has dirty bits or the included player binding has
        // pending bindings. The lock covers only the read of this binding's own flags.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (videoPlayer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x400 is assigned, replacing earlier bits. Every update mask includes 0x400, so
            // the next pass rereads everything. The player binding is invalidated too, so both
            // refresh together.
            mDirtyFlags = 1024L;
        }
        videoPlayer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = true;
        // localFieldId is the registration slot and its bit is 1 << localFieldId; for example,
        // slot 5 sets 0x20. Only fieldId 0 counts. Any other id, or an unknown slot, returns false
        // and leaves the flags unchanged.
        switch (localFieldId) {
            case 0:
                {
                    ObservableFloat alphaField = (ObservableFloat) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 1L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 1:
                {
                    ObservableField stateField = (ObservableField) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 2L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 2:
                {
                    ObservableBoolean visibleField = (ObservableBoolean) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 4L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 3:
                {
                    ObservableField positionField = (ObservableField) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 8L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 4:
                {
                    BindingBase playerBinding = (BindingBase) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x10L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 5:
                {
                    ObservableField alternateField = (ObservableField) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x20L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 6:
                {
                    ObservableArrayList itemList = (ObservableArrayList) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x40L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 7:
                {
                    ObservableField clickField = (ObservableField) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x80L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 8:
                {
                    ObservableField mediaField = (ObservableField) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x100L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        // The owner is also passed to the included player binding, so its observers follow the
        // same lifecycle.
        super.setLifecycleOwner(owner);
        videoPlayer.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only variable id 6, the view model, is accepted; other ids return false. A value of
        // another type makes the cast throw ClassCastException.
        if (6 != variableId) {
            return false;
        }
        setViewModel((MediaPlayerViewModel) value);
        return true;
    }
}
