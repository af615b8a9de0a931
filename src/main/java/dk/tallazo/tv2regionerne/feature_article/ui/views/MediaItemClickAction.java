/*
 * No-argument action tied to one Media item. It asks the collection view model's factory for
 * start-video analytics details for that item, and when the factory returns some, it logs a
 * StartVideo event through the AnalyticsRepository singleton; it returns Unit either way.
 */
package dk.tallazo.tv2regionerne.feature_article.ui.views;

import dk.tallazo.tv2regionerne.feature_analytics.AnalyticsRepository;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Media;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MediaItemClickAction extends Lambda<Unit> implements Function0<Unit> {
  public final MediaCollectionView.CollectionViewModel collectionView;
  
  public final Media media;
  
  public MediaItemClickAction(MediaCollectionView.CollectionViewModel paramCollectionViewModel, Media paramMedia) {
    // Arity 0 for Lambda, matching Function0.
    super(0);
    this.collectionView = paramCollectionViewModel;
    this.media = paramMedia;
  }
  
  @Override
  public Unit invoke() {
    AnalyticsRepository.AnalyticsEvent.StartVideo.AnalyticsDetails analyticsDetails = (AnalyticsRepository.AnalyticsEvent.StartVideo.AnalyticsDetails)this.collectionView.getStartVideoAnalyticsDetailsFactory().invoke(this.media);
    // A null result from the factory means no event is logged for this media; the action still
    // completes normally.
    if (analyticsDetails != null) {
      AnalyticsRepository.INSTANCE.logEvent(new AnalyticsRepository.AnalyticsEvent.StartVideo(analyticsDetails));
      return Unit.INSTANCE;
    } 
    return Unit.INSTANCE;
  }
}
