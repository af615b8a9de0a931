package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import dk.tallazo.tv2regionerne.feature_article.R;
import dk.tallazo.tv2regionerne.feature_article.domain.entities.ArticleContent;

/**
 * Binding for the feature_article layout article_content_table_row: a table row: the table title above the first row, then one cell binding per cell. Variable 6 (viewModel) is a
 * ArticleTableRowItem; bit 0x1 marks it set, 0x2 a full rebind.
 */
public class ArticleContentTableRowBindingImpl extends ViewDataBinding {
    public final View root;
    public final TextView v1;
    public final LinearLayout v2;
    @Nullable
    public ArticleTableRowItem viewModel;
    public long mDirtyFlags = -1L;

    public ArticleContentTableRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ArticleContentTableRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (View) bindings[0];
        this.root.setTag(null);
        this.v1 = (TextView) bindings[1];
        this.v1.setTag(null);
        this.v2 = (LinearLayout) bindings[2];
        this.v2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (6 == variableId) {
            setViewModel((ArticleTableRowItem) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ArticleTableRowItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArticleTableRowItem vm = this.viewModel;
        if ((dirtyFlags & 0x3L) != 0 && vm != null) {
            v1.setText(vm.getTitle());
            v1.setVisibility(vm.getTitle() == null ? View.GONE : View.VISIBLE);
            v2.removeAllViews();
            for (ArticleContent.TableContent.TableCell cell : vm.getRow().getCells()) {
                ViewDataBinding cellBinding = DataBindingUtil.inflate(LayoutInflater.from(v2.getContext()), R.layout.article_content_table_cell, v2, true);
                cellBinding.setVariable(6, cell);
                cellBinding.executePendingBindings();
            }
        }
    }
}
