/*
 * One-argument click callback that asks the held ArticleViewModel to load the article and returns
 * Unit, as a Kotlin Function1.
 */
package dk.tallazo.tv2regionerne.feature_article.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ArticleViewClickAction extends Lambda<Unit> implements Function1<Object, Unit> {
  public final ArticleViewModel viewModel;
  
  public ArticleViewClickAction(ArticleViewModel paramArticleViewModel) {
    // The 1 passed to Lambda is the arity, matching Function1.
    super(1);
    this.viewModel = paramArticleViewModel;
  }
  
  @Override
  public Unit invoke(Object paramView) {
    this.viewModel.loadArticle();
    return Unit.INSTANCE;
  }
}
