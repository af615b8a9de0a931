/*
 * Binds a TabsViewModel to an auto-scrolling pager, two tab strips and their root layout. Each
 * observable on the view model is registered in a slot from 0 to 5, and a change to it sets bit
 * 1<<slot in pendingFlags. Setting the view model sets bit 64, and invalidateAll sets bit 128.
 * executeBindings takes and clears the pending bits under the object's lock, reads only the values
 * whose bits are set, and applies them to the views, so a change to one observable leaves the
 * others untouched. The page-change callback installed last is remembered so it can be removed
 * when the view model is replaced.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import dk.tallazo.tv2regionerne.core_ui_mobile.views.autoScrollingViews.AutoScrollViewPager;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public class AutoScrollTabsBinding extends BaseBinding {
    /**
     * Callback added to the pager by the last pass that rebound the view model; it is removed
     * before the next callback is added, so an old view model's listener is not left attached.
     */
    public ViewPager2.OnPageChangeCallback pageChangeListener;
    /**
     * Dirty bits guarded by synchronized(this): 1, 2, 4, 8, 16 and 32 for the six observables, 64
     * for a new view model and 128 for a full rebind. The constructor's invalidateAll replaces the
     * initial all-ones value with 128.
     */
    public long pendingFlags = -1;
    public final ConstraintLayout root;
    public final TabLayout tabsTop;
    public final TabLayout tabsBottom;

    public AutoScrollTabsBinding(DataBindingComponent bindingComponent, View view) {
        // Scans the inflated tree for four tagged views, which the constructor reads as root (0),
        // pager (1), top tabs (2) and bottom tabs (3).
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private AutoScrollTabsBinding(DataBindingComponent bindingComponent, View view, Object[] mapBindings) {
        // The pager at index 1 goes to the base class, which exposes it as this.pager.
        super(bindingComponent, view, 6, (AutoScrollViewPager) mapBindings[1]);
        this.pager.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) mapBindings[0];
        this.root = constraintLayout;
        constraintLayout.setTag(null);
        TabLayout tabLayout = (TabLayout) mapBindings[2];
        this.tabsTop = tabLayout;
        tabLayout.setTag(null);
        TabLayout tabLayout2 = (TabLayout) mapBindings[3];
        this.tabsBottom = tabLayout2;
        tabLayout2.setTag(null);
        setRootTag(view);
        // Sets only the full-rebind bit, which every mask below contains, so the first pass
        // applies every value.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        // Swapping the bits for zero under the same lock the change handlers use means a change
        // arriving during this pass is kept for the next pass rather than lost.
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        TabsViewModel tabsViewModel = this.viewModel;
        Boolean smoothScrollingValue;
        Integer currentItemValue;
        int tabsPadding;
        int tabsHeight;
        AutoScrollViewPager.AutoScrollViewPagerViewModel pagerViewModel;
        int tabsMarginTop;
        int pagerHeight;
        ViewPager2.OnPageChangeCallback pageListener;
        boolean tabsVisibleValue;
        boolean pagerAutoScrollingValue;
        Theme theme;
        boolean tabsBottomVisibleValue;
        // 255 covers every bit; with none set, every local keeps its default and nothing below is
        // applied.
        if ((255 & dirtyFlags) != 0) {
            // 195 is 128|64|2|1. smoothScrolling and currentItem are read together because moving
            // to the current item needs the smooth flag.
            if ((195 & dirtyFlags) != 0) {
                ObservableField smoothScrolling;
                ObservableField<Integer> currentItem;
                if (tabsViewModel != null) {
                    smoothScrolling = tabsViewModel.smoothScrolling;
                    currentItem = tabsViewModel.currentItem;
                } else {
                    smoothScrolling = null;
                    currentItem = null;
                }
                // Registering null when there is no view model drops the listener of the previous
                // observable in that slot.
                updateRegistration(0, smoothScrolling);
                updateRegistration(1, currentItem);
                smoothScrollingValue = smoothScrolling != null ? (Boolean) smoothScrolling.get() : null;
                currentItemValue = currentItem != null ? currentItem.get() : null;
            } else {
                smoothScrollingValue = null;
                currentItemValue = null;
            }
            // 192 is 128|64. These plain fields are reread only on a new view model or a full
            // rebind; with no view model they fall back to 0 or null.
            if ((dirtyFlags & 192) != 0 && tabsViewModel != null) {
                tabsPadding = tabsViewModel.tabsPadding;
                tabsHeight = tabsViewModel.tabsHeight;
                pagerViewModel = tabsViewModel.pagerViewModel;
                tabsMarginTop = tabsViewModel.tabsMarginTop;
                pagerHeight = tabsViewModel.pagerHeight;
                pageListener = tabsViewModel.pageListener;
            } else {
                pagerHeight = 0;
                tabsHeight = 0;
                pagerViewModel = null;
                tabsMarginTop = 0;
                pageListener = null;
                tabsPadding = 0;
            }
            // The remaining masks follow the same pattern: 196 adds bit 4 (tabsVisible), 200 bit 8
            // (theme), 208 bit 16 (auto-scrolling) and 224 bit 32 (bottom tabs visible). An absent
            // observable reads as false or null.
            if ((dirtyFlags & 196) != 0) {
                ObservableBoolean tabsVisible;
                if (tabsViewModel != null) {
                    tabsVisible = tabsViewModel.tabsVisible;
                } else {
                    tabsVisible = null;
                }
                updateRegistration(2, tabsVisible);
                tabsVisibleValue = tabsVisible != null ? tabsVisible.get() : false;
            } else {
                tabsVisibleValue = false;
            }
            if ((200 & dirtyFlags) != 0) {
                ObservableField<Theme> themeField;
                if (tabsViewModel != null) {
                    themeField = tabsViewModel.theme;
                } else {
                    themeField = null;
                }
                updateRegistration(3, themeField);
                theme = themeField != null ? themeField.get() : null;
            } else {
                theme = null;
            }
            if ((208 & dirtyFlags) != 0) {
                ObservableBoolean pagerAutoScrolling;
                if (tabsViewModel != null) {
                    pagerAutoScrolling = tabsViewModel.pagerAutoScrolling;
                } else {
                    pagerAutoScrolling = null;
                }
                updateRegistration(4, pagerAutoScrolling);
                pagerAutoScrollingValue = pagerAutoScrolling != null ? pagerAutoScrolling.get() : false;
            } else {
                pagerAutoScrollingValue = false;
            }
            if ((dirtyFlags & 224) != 0) {
                ObservableBoolean tabsBottomVisible;
                if (tabsViewModel != null) {
                    tabsBottomVisible = tabsViewModel.tabsBottomVisible;
                } else {
                    tabsBottomVisible = null;
                }
                updateRegistration(5, tabsBottomVisible);
                tabsBottomVisibleValue = tabsBottomVisible != null ? tabsBottomVisible.get() : false;
            } else {
                tabsBottomVisibleValue = false;
            }
        } else {
            pagerAutoScrollingValue = false;
            tabsBottomVisibleValue = false;
            theme = null;
            smoothScrollingValue = null;
            currentItemValue = null;
            pagerHeight = 0;
            tabsHeight = 0;
            pagerViewModel = null;
            tabsMarginTop = 0;
            pageListener = null;
            tabsVisibleValue = false;
            tabsPadding = 0;
        }
        // Kept so that, at the end of the pass, the new callback is recorded only after it has
        // been installed.
        long listenerFlags = dirtyFlags & 192;
        if (listenerFlags != 0) {
            ViewBindingAdapters.bindLayoutHeight(this.pager, pagerHeight);
            AutoScrollViewPager viewPager2 = this.pager;
            ViewPager2.OnPageChangeCallback listener = this.pageChangeListener;
            Intrinsics.checkNotNullParameter(viewPager2, "<this>");
            // The old callback is removed first. The new one is added only if it is not already
            // present, so rebinding the same view model does not register it twice.
            if (listener != null) {
                viewPager2.pageChangeListeners.remove(listener);
            }
            if (pageListener != null && !viewPager2.pageChangeListeners.contains(pageListener)) {
                viewPager2.pageChangeListeners.add(pageListener);
            }
            this.pager.setViewModel(pagerViewModel);
            // Both tab strips get the same height, top margin and padding.
            ViewBindingAdapters.bindLayoutHeight(this.tabsTop, tabsHeight);
            ViewBindingAdapters.bindMarginTop(this.tabsTop, tabsMarginTop);
            LayoutInflaters.applyPadding(this.tabsTop, tabsPadding, null);
            ViewBindingAdapters.bindLayoutHeight(this.tabsBottom, tabsHeight);
            ViewBindingAdapters.bindMarginTop(this.tabsBottom, tabsMarginTop);
            LayoutInflaters.applyPadding(this.tabsBottom, tabsPadding, null);
        }
        if ((dirtyFlags & 208) != 0) {
            this.pager.setAutoScrollingEnabled(pagerAutoScrollingValue);
        }
        if ((dirtyFlags & 195) != 0) {
            AutoScrollViewPager viewPager = this.pager;
            Intrinsics.checkNotNullParameter(viewPager, "<this>");
            // A missing smoothScrolling value means the pager jumps without animation.
            boolean smooth = smoothScrollingValue == null ? false : smoothScrollingValue.booleanValue();
            if (currentItemValue != null) {
                bindCurrentItem:
                try {
                    AutoScrollViewPager.AutoScrollViewPagerViewModel pagerModel = viewPager.getViewModel();
                    if (pagerModel != null) {
                        if (smooth) {
                            // Only moves of -1, 0 or +1 pages are animated. For example, from page
                            // 3 a target of 4 gives a distance of 1 and animates, while a target
                            // of 6 gives 3 and falls through to an instant jump. The break skips
                            // that jump.
                            int distance = currentItemValue.intValue() - viewPager.getBinding().viewPager.getCurrentItem();
                            if (-1 <= distance && distance < 2) {
                                viewPager.animateToPage(currentItemValue);
                                break bindCurrentItem;
                            }
                        }
                        int target;
                        // The boundary index is remapped before jumping. With itemCount 5, a
                        // forward pager turns 5 into 0 and a reverse pager turns 0 into 5; any
                        // other index passes unchanged.
                        if (pagerModel.getReverseScrollDirection()) {
                            target = currentItemValue.intValue() == 0 ? pagerModel.getItemCount() : currentItemValue.intValue();
                        } else {
                            int itemCount = pagerModel.getItemCount();
                            target = currentItemValue.intValue() == itemCount ? 0 : currentItemValue.intValue();
                        }
                        viewPager.getBinding().viewPager.setCurrentItem(target, false);
                    }
                } catch (Throwable th) {
                    // Any failure while moving the pager is logged and swallowed, so the
                    // background and visibility bindings below still run.
                    Timber.e(th);
                }
            }
        }
        if ((dirtyFlags & 200) != 0) {
            ViewBindingAdapters.bindBackgroundDrawable(this.root, theme, null);
        }
        if ((dirtyFlags & 196) != 0) {
            ViewBindingAdapters.bindVisibility(this.tabsTop, tabsVisibleValue);
        }
        if ((dirtyFlags & 224) != 0) {
            ViewBindingAdapters.bindVisibility(this.tabsBottom, tabsBottomVisibleValue);
        }
        if (listenerFlags != 0) {
            this.pageChangeListener = pageListener;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 128L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 6, the view model, is accepted; any other id returns false to tell the
        // caller it was not handled.
        if (6 == variableId) {
            this.viewModel = (TabsViewModel) variable;
            synchronized (this) {
                this.pendingFlags |= 64;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            if (localFieldId != 5) {
                                return false;
                            }
                            return onChangeViewModelTabsBottomVisible((ObservableBoolean) object, fieldId);
                        }
                        return onChangeViewModelPagerAutoScrolling((ObservableBoolean) object, fieldId);
                    }
                    return onChangeViewModelTheme((ObservableField) object, fieldId);
                }
                return onChangeViewModelTabsVisible((ObservableBoolean) object, fieldId);
            }
            return onChangeViewModelCurrentItem((ObservableField) object, fieldId);
        }
        return onChangeViewModelSmoothScrolling((ObservableField) object, fieldId);
    }

    /**
     * Each handler follows this pattern: only field id 0, meaning the whole observable changed,
     * sets the slot's bit (here 1) and returns true so a rebind is scheduled. Any other field id
     * is ignored.
     */
    private boolean onChangeViewModelSmoothScrolling(ObservableField value, int fieldID) {
        if (fieldID == 0) {
            synchronized (this) {
                this.pendingFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCurrentItem(ObservableField<Integer> value, int fieldID) {
        if (fieldID == 0) {
            synchronized (this) {
                this.pendingFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTabsVisible(ObservableBoolean value, int fieldID) {
        if (fieldID == 0) {
            synchronized (this) {
                this.pendingFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTheme(ObservableField<Theme> value, int fieldID) {
        if (fieldID == 0) {
            synchronized (this) {
                this.pendingFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPagerAutoScrolling(ObservableBoolean value, int fieldID) {
        if (fieldID == 0) {
            synchronized (this) {
                this.pendingFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTabsBottomVisible(ObservableBoolean value, int fieldID) {
        if (fieldID == 0) {
            synchronized (this) {
                this.pendingFlags |= 32;
            }
            return true;
        }
        return false;
    }
}
