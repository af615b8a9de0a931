package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import dk.tallazo.tv2regionerne.feature_article.domain.entities.ArticleContent;

/**
 * Binding for the feature_article layout article_content_table_cell: a table cell; header cells in bold. Variable 6 (viewModel) is a
 * ArticleContent.TableContent.TableCell; bit 0x1 marks it set, 0x2 a full rebind.
 */
public class ArticleContentTableCellBindingImpl extends ViewDataBinding {
    public final View root;
    @Nullable
    public ArticleContent.TableContent.TableCell viewModel;
    public long mDirtyFlags = -1L;

    public ArticleContentTableCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ArticleContentTableCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (View) bindings[0];
        this.root.setTag(null);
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
            setViewModel((ArticleContent.TableContent.TableCell) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ArticleContent.TableContent.TableCell viewModel) {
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
        ArticleContent.TableContent.TableCell vm = this.viewModel;
        if ((dirtyFlags & 0x3L) != 0 && vm != null) {
            ((TextView) root).setText(vm.getText());
            ((TextView) root).setTypeface(null, vm.getStyle() == ArticleContent.TableContent.TableCellStyle.HEADER ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
