package dk.tallazo.tv2regionerne.feature_article.ui;

import unnamed.Function1;
import unnamed.Lambda;
import unnamed.Unit;

/**
 * A one-argument callback that ignores its argument and asks the view model to load the article
 * again. It always returns Unit.INSTANCE.
 */
public final class ArticleViewClickAction extends Lambda implements Function1 {
  public final ArticleViewModel viewModel;
  
  public ArticleViewClickAction(ArticleViewModel paramArticleViewModel) {
    // Passes the arity of 1 to the superclass, matching Function1.
    super(1);
    this.viewModel = paramArticleViewModel;
  }
  
  @Override
  public Unit invoke(Object paramView) {
    this.viewModel.loadArticle();
    return Unit.INSTANCE;
  }
}
