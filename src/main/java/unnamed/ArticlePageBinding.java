/*
 * Binds an article page layout (a page container, its recycler view and an included header
 * binding) to two variables: a header scroll state and an article view model. Setters and
 * observable-change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * then snapshots and clears those bits under the object lock and pushes to the views only the
 * values whose bits are set. Each observable read during a pass is registered under a local id
 * from 0 to 4, so its later changes come back through onFieldChange. Every pass also runs the
 * header binding's own pending work.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import dk.tallazo.tv2regionerne.feature_article.ui.ArticleViewModel;
import dk.tallazo.tv2regionerne.feature_article.ui.views.ArticlePageContainer;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme;

import java.util.List;
import java.util.Map;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ArticlePageBinding extends ArticleBinding {

    /**
     * Describes the one included layout, the article page header, placed under root binding index
     * 0 and stored at bindings index 2. The static block at the end fills it in when the class is
     * initialized.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    /**
     * One bit per pending change: 1 theme, 2 colors map, 4 header collapsed, 8 items, 16 click
     * action, 32 page state replaced, 64 view model replaced, 128 full rebind. It starts with all
     * bits set, and the constructor's invalidateAll narrows it to 128.
     */
    public long mDirtyFlags = -1L;
    public final ArticlePageContainer pageContainer;

    public final ToolbarMediaBinding headerBinding;

    public ArticlePageBinding(DataBindingComponent bindingComponent, View root) {
        // Maps three views from the inflated root: index 0 is the page container, 1 the recycler
        // view and 2 the included header binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, null));
    }

    private ArticlePageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of local observable ids (0 to 4) that this binding registers in
        // executeBindings.
        super(bindingComponent, root, 5, (RecyclerView) bindings[1]);
        // mapBindings located each view through its tag, which is cleared once the view is stored.
        this.recyclerView.setTag((Object) null);
        this.pageContainer = (ArticlePageContainer) bindings[0];
        this.pageContainer.setTag((Object) null);
        this.headerBinding = (ToolbarMediaBinding) bindings[2];
        // Makes the included header a child binding of this one, so the data binding runtime
        // treats it as part of this root.
        this.setContainedBinding(this.headerBinding);
        this.setRootTag(root);
        // Sets the dirty bits to 128 so the first pass binds everything, including the one-time
        // recycler setup.
        this.invalidateAll();
    }

    @Override
    public void setPageState(HeaderScrollState pageState) {
        // Bit 32 selects every block in executeBindings driven by the page state. Property id 3
        // matches the id that setVariable routes here.
        this.pageState = pageState;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ArticleViewModel viewModel) {
        // Bit 64 selects every block driven by the view model. Id 6 is the view model's property
        // id, as in setVariable.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }

        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and reset happen under the lock, so a change reported during the pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        HeaderScrollState pageState = this.pageState;
        ArticleViewModel viewModel = this.mViewModel;
        RecyclerView.RecycledViewPool viewPool;
        int toolbarHeight;
        boolean headerCollapsed;
        Function1<View, Unit> clickAction;
        // 180 is 128|32|16|4: a full rebind, a new page state, a click-action change or a
        // collapsed change. Values for bits that are not set stay null, false or 0 and are never
        // applied, because each apply step below is guarded by the same mask that read them.
        if ((dirtyFlags & 180L) != 0L) {
            // The pool and the toolbar height are plain getters, not observables. They are only
            // reread when the page state itself is replaced or on a full rebind (mask 160).
            if ((dirtyFlags & 160L) != 0L && pageState != null) {
                viewPool = pageState.getViewPool();
                toolbarHeight = pageState.getBaseHeight();
            } else {
                viewPool = null;
                toolbarHeight = 0;
            }

            if ((dirtyFlags & 164L) != 0L) {
                ObservableBoolean collapsedField;
                if (pageState != null) {
                    collapsedField = pageState.getScrolled();
                } else {
                    collapsedField = null;
                }
                // Registers local id 2 on the current collapsed observable, replacing any
                // registration on a previous page state's observable, so its changes set bit 4.
                this.updateRegistration(2, collapsedField);
                if (collapsedField != null) {
                    headerCollapsed = collapsedField.get();
                } else {
                    headerCollapsed = false;
                }
            } else {
                headerCollapsed = false;
            }

            if ((dirtyFlags & 176L) != 0L) {
                ObservableField<Function1<View, Unit>> actionField;
                if (pageState != null) {
                    actionField = pageState.getClickAction();
                } else {
                    actionField = null;
                }
                // Local id 4 tracks the click-action field, and its changes set bit 16.
                this.updateRegistration(4, actionField);
                if (actionField != null) {
                    clickAction = actionField.get();
                } else {
                    clickAction = null;
                }
            } else {
                clickAction = null;
            }
        } else {
            viewPool = null;
            toolbarHeight = 0;
            headerCollapsed = false;
            clickAction = null;
        }

        androidx.recyclerview.widget.DiffUtil.ItemCallback<Object> diffCallback;
        OnItemBind<Object> onItemBind;
        Theme theme;
        Map spanMap;
        List items;
        BindingRecyclerViewAdapter adapter;
        // 203 is 128|64|8|2|1: a full rebind, a new view model, or a change to its items, colors
        // map or theme.
        if ((dirtyFlags & 203L) != 0L) {
            // The adapter, diff callback and item binding are plain getters read together with the
            // items, so a new items list is bound with the view model's current adapter setup.
            if ((dirtyFlags & 200L) != 0L) {
                ObservableField<List<Object>> itemsField;
                if (viewModel != null) {
                    adapter = viewModel.getAdapter();
                    diffCallback = viewModel.getDiffCallback();
                    onItemBind = viewModel.getItemBinding();
                    itemsField = viewModel.getItems();
                } else {
                    onItemBind = null;
                    itemsField = null;
                    adapter = null;
                    diffCallback = null;
                }
                // Local id 3 tracks the items field, and its changes set bit 8.
                this.updateRegistration(3, itemsField);
                if (itemsField != null) {
                    items = itemsField.get();
                } else {
                    items = null;
                }
            } else {
                onItemBind = null;
                adapter = null;
                diffCallback = null;
                items = null;
            }

            if ((dirtyFlags & 193L) != 0L) {
                ObservableField<Theme> themeField;
                if (viewModel != null) {
                    themeField = viewModel.getThemeField();
                } else {
                    themeField = null;
                }
                // Local id 0 tracks the theme field; local id 1 below tracks the colors map field.
                this.updateRegistration(0, themeField);
                if (themeField != null) {
                    theme = themeField.get();
                } else {
                    theme = null;
                }
            } else {
                theme = null;
            }

            if ((dirtyFlags & 194L) != 0L) {
                ObservableField<Map<Integer, Integer>> spanMapField;
                if (viewModel != null) {
                    spanMapField = viewModel.getColors();
                } else {
                    spanMapField = null;
                }
                this.updateRegistration(1, spanMapField);
                if (spanMapField != null) {
                    spanMap = spanMapField.get();
                } else {
                    spanMap = null;
                }
            } else {
                spanMap = null;
            }
        } else {
            theme = null;
            spanMap = null;
            onItemBind = null;
            diffCallback = null;
            items = null;
            adapter = null;
        }

        // Runs only on a full rebind, because the recycler's fixed-size and cache settings don't
        // depend on either variable.
        if ((dirtyFlags & 128L) != 0L) {
            this.recyclerView.setHasFixedSize(true);
            this.recyclerView.setItemViewCacheSize(10);
        }

        // Worked example: a collapsed change alone gives dirtyFlags 4, so 4&160 is 0 and this
        // block is skipped. Only the 164 block below runs, calling setHeaderCollapsed.
        if ((dirtyFlags & 160L) != 0L) {
            this.recyclerView.setRecycledViewPool(viewPool);
            this.pageContainer.setToolbarHeight(toolbarHeight);
            // The header binding takes the page state as its own view model; the work this causes
            // runs at the executeBindingsOn call at the end of the pass.
            this.headerBinding.setViewModel(pageState);
        }

        if ((dirtyFlags & 176L) != 0L) {
            final Function1<View, Unit> action = clickAction;
            // Wraps the Kotlin function in a click listener. A null action clears the listener.
            this.recyclerView.setOnClickListener(action == null ? null : view -> action.invoke(view));
        }

        if ((dirtyFlags & 200L) != 0) {
            // Gives the recycler the items, the adapter and an async differ config built from the
            // view model's diff callback. With a null view model, all of these are null.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, BindingCollectionAdapters.toItemBinding(onItemBind), items, adapter,
                    null, null, BindingRecyclerViewAdapters.toAsyncDifferConfig(diffCallback));
        }

        if ((dirtyFlags & 193L) != 0) {
            // Theme.DARK gives a black background; any other theme, or null, gives white.
            this.recyclerView.setBackgroundColor(theme == Theme.DARK ? Color.BLACK : Color.WHITE);
        }

        if ((dirtyFlags & 164L) != 0) {
            this.pageContainer.setHeaderCollapsed(headerCollapsed);
        }

        // Runs the header's pending bindings on every pass, after any new page state has been
        // handed to it above.
        ViewDataBinding.executeBindingsOn(this.headerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if either this binding or the included header has dirty bits.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses assignment, not OR: pending bits are replaced by 128, which every mask in
            // executeBindings includes, so no pending change is skipped.
            this.mDirtyFlags = 128L;
        }

        // The header is invalidated too, so it also fully rebinds.
        this.headerBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from the observable registered under localFieldId to its dirty bit. A
        // true return makes the runtime schedule a rebind.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelThemeField((ObservableField) object, fieldId);
            case 1:
                return this.onChangeViewModelSpanMap((ObservableField) object, fieldId);
            case 2:
                return this.onChangePageStateHeaderCollapsed((ObservableBoolean) object, fieldId);
            case 3:
                return this.onChangeViewModelItems((ObservableField) object, fieldId);
            case 4:
                return this.onChangePageStateClickAction((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelThemeField(ObservableField<Theme> field, int fieldId) {
        // fieldId 0 means the whole observable changed. Other property ids are ignored and cause
        // no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
            return true;
        }
    }

    private boolean onChangeViewModelSpanMap(ObservableField<Map<Integer, Integer>> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
            return true;
        }
    }

    private boolean onChangePageStateHeaderCollapsed(ObservableBoolean field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
            return true;
        }
    }

    private boolean onChangeViewModelItems(ObservableField<List<Object>> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8L;
            return true;
        }
    }

    private boolean onChangePageStateClickAction(ObservableField field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16L;
            return true;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The included header gets the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids other than 3 (page state) and 6 (view model). A value of the wrong
        // type fails the cast with a ClassCastException.
        boolean handled = true;
        if (3 == variableId) {
            this.setPageState((HeaderScrollState) variable);
        } else if (6 == variableId) {
            this.setViewModel((ArticleViewModel) variable);
        } else {
            handled = false;
        }

        return handled;
    }

    static {
        // Layout index 0 includes the article page header layout, bound at bindings index 2.
        sIncludes.setIncludes(0, new String[]{"article_page_header"}, new int[]{2}, new int[]{2131623987});
    }
}
