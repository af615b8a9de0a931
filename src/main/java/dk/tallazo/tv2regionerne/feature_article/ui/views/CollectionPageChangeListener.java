/*
 * ViewPager2 page-change callback that forwards each selected page index to the held collection
 * view model through setCurrentPage.
 */
package dk.tallazo.tv2regionerne.feature_article.ui.views;

import androidx.viewpager2.widget.ViewPager2;

public final class CollectionPageChangeListener extends ViewPager2.OnPageChangeCallback {
  public final MediaCollectionView.CollectionViewModel collectionView;
  
  public CollectionPageChangeListener(MediaCollectionView.CollectionViewModel paramCollectionViewModel) {
    super();
    this.collectionView = paramCollectionViewModel;
  }
  
  @Override
  public void onPageSelected(int paramInt) {
    // Only selection is forwarded; scroll and state callbacks keep the base class's empty
    // defaults.
    this.collectionView.setCurrentPage(paramInt);
  }
}
