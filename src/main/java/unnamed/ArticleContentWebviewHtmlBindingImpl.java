/*
 * Shows inline HTML from an ArticleWebViewItem in a web view sized to the item's height in pixels.
 * setViewModel or invalidateAll mark the binding dirty and ask for a rebind; executeBindings then
 * sets the height and loads the markup. Every pass with a dirty bit reloads the content, including
 * one started by invalidateAll with the same item.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import dk.tallazo.tv2regionerne.core_ui_mobile.views.ArticleContentWebView;

/**
 * Binding for the feature_article layout article_content_webview_html: an HTML web view at the height the server gives. Variable 6 (viewModel) is a
 * ArticleWebViewItem; bit 0x1 marks it set, 0x2 a full rebind.
 */
public class ArticleContentWebviewHtmlBindingImpl extends ViewDataBinding {
    public final View root;
    public final ArticleContentWebView v1;
    @Nullable
    public ArticleWebViewItem viewModel;
    public long mDirtyFlags = -1L;

    public ArticleContentWebviewHtmlBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two slots: the root at index 0 and the ArticleContentWebView at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ArticleContentWebviewHtmlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (View) bindings[0];
        this.root.setTag(null);
        this.v1 = (ArticleContentWebView) bindings[1];
        this.v1.setTag(null);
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
            setViewModel((ArticleWebViewItem) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ArticleWebViewItem viewModel) {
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
        ArticleWebViewItem vm = this.viewModel;
        if ((dirtyFlags & 0x3L) != 0 && vm != null) {
            // The height replaces whatever the layout gave, so the view takes the item's pixel
            // height. For example, 600 from getHeightPx gives a 600 px tall view whatever the
            // HTML's own height.
            ViewGroup.LayoutParams params = v1.getLayoutParams();
            params.height = vm.getHeightPx();
            v1.setLayoutParams(params);
            // A null base URL makes relative links and resources resolve against about:blank. The
            // HTML is decoded as UTF-8 and no history URL is recorded.
            v1.loadDataWithBaseURL(null, vm.getHtml(), "text/html", "utf-8", null);
        }
    }
}
