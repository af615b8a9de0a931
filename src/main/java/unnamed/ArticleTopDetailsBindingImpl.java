/*
 * Builds the article header from an ArticleTopDetailsItem and the Article it holds. setViewModel
 * or invalidateAll flag the binding. executeBindings then sets the top padding and rebuilds the
 * tag and author rows by inflating one child binding per entry. It fills the kicker, title,
 * summary and badge, and hides the optional ones when they are absent. The date comes from the
 * item, not from the article.
 */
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
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Tag;

/**
 * Binding for the feature_article layout article_top_details: the article top: tags, kicker, title, summary, authors, partnership and date. Variable 6 (viewModel) is a
 * ArticleTopDetailsItem; bit 0x1 marks it set, 0x2 a full rebind.
 */
public class ArticleTopDetailsBindingImpl extends ViewDataBinding {
    public final View root;
    public final LinearLayout v1;
    public final TextView v2;
    public final TextView v3;
    public final TextView v4;
    public final LinearLayout v5;
    public final TextView v6;
    public final TextView v7;
    @Nullable
    public ArticleTopDetailsItem viewModel;
    public long mDirtyFlags = -1L;

    public ArticleTopDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are eight slots by layout index: 0 is the root, followed by the tag row, kicker,
        // title, summary, author row, badge and date views as cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }

    private ArticleTopDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (View) bindings[0];
        this.root.setTag(null);
        this.v1 = (LinearLayout) bindings[1];
        this.v1.setTag(null);
        this.v2 = (TextView) bindings[2];
        this.v2.setTag(null);
        this.v3 = (TextView) bindings[3];
        this.v3.setTag(null);
        this.v4 = (TextView) bindings[4];
        this.v4.setTag(null);
        this.v5 = (LinearLayout) bindings[5];
        this.v5.setTag(null);
        this.v6 = (TextView) bindings[6];
        this.v6.setTag(null);
        this.v7 = (TextView) bindings[7];
        this.v7.setTag(null);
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
            setViewModel((ArticleTopDetailsItem) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ArticleTopDetailsItem viewModel) {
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
        ArticleTopDetailsItem vm = this.viewModel;
        if ((dirtyFlags & 0x3L) != 0 && vm != null) {
            // Only the top padding comes from the item, in pixels; left, right and bottom keep the
            // view's current values.
            root.setPadding(root.getPaddingLeft(), vm.getTopPadding(), root.getPaddingRight(), root.getPaddingBottom());
            Article article = vm.getArticle();
            // Clearing first makes the row reflect only the current tags; without it every pass
            // would add another copy. For example, an article with 2 tags bound twice still shows
            // 2 tag views.
            v1.removeAllViews();
            // A null list from getTags() would throw here; an empty one leaves the row empty.
            for (Tag tag : article.getTags()) {
                // Each tag_item binding is attached to v1 at once, given the tag as variable 6,
                // and bound immediately instead of on the next frame.
                ViewDataBinding tagBinding = DataBindingUtil.inflate(LayoutInflater.from(v1.getContext()), R.layout.tag_item, v1, true);
                tagBinding.setVariable(6, tag);
                tagBinding.executePendingBindings();
            }
            v2.setText(article.getKicker());
            // Only null hides the kicker; an empty string keeps the view visible with no text. The
            // summary and badge below follow the same rule.
            v2.setVisibility(article.getKicker() == null ? View.GONE : View.VISIBLE);
            v3.setText(article.getTitle());
            v4.setText(article.getSummary());
            v4.setVisibility(article.getSummary() == null ? View.GONE : View.VISIBLE);
            // Authors follow the same clear-then-inflate pattern as tags, using the article_author
            // layout.
            v5.removeAllViews();
            for (Article.Author author : article.getAuthors()) {
                ViewDataBinding authorBinding = DataBindingUtil.inflate(LayoutInflater.from(v5.getContext()), R.layout.article_author, v5, true);
                authorBinding.setVariable(6, author);
                authorBinding.executePendingBindings();
            }
            // A missing badge clears the text and hides the view, so a reused view shows no badge
            // from the previous article.
            v6.setText(article.getBadge() == null ? null : article.getBadge().getText());
            v6.setVisibility(article.getBadge() == null ? View.GONE : View.VISIBLE);
            v7.setText(vm.getDate());
        }
    }
}
