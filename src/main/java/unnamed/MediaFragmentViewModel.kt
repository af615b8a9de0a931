/*
 * Loads a player page and exposes it to the fragment's layout as observable fields. The request
 * starts as soon as the view model is built, runs on an I/O thread and delivers on the main
 * thread. On success it fills the page and, for video media, a media model, then switches the
 * state to content. onCleared stops the request and detaches the player.
 */
package unnamed

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import dk.tallazo.tv2regionerne.core_ui_mobile.base.State
import dk.tallazo.tv2regionerne.feature_media.ui.views.MediaView
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Media
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

/**
 * The player page at [pageUrl] for [MediaFragment]: loads it ([pageState]), then shows its texts
 * ([page]) and its video ([mediaModel]: poster and play button, a tap plays it).
 */
class MediaFragmentViewModel(pageUrl: String, api: PlayerPageApi) : ViewModel() {
    /**
     * Starts as LOADING, so the layout shows loading until the request ends.
     */
    val pageState = ObservableField(State.LOADING)
    val page = ObservableField<PlayerPageEntity>()
    val mediaModel = ObservableField<MediaView.MediaViewModel>()

    /**
     * Subscribing in the initializer starts the load at construction; the disposable is kept only
     * to cancel it in onCleared.
     */
    private val disposable = api.fetchPlayerPage(pageUrl)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ entity ->
            page.set(entity)
            (entity.media?.unwrap() as? Media.Video)?.let { video ->
                mediaModel.set(MediaView.create(video, isLightTheme = true, title = entity.title, subtitle = entity.subtitle)
                    .apply { isPlaceholder = false })
            }
            // The state changes last, so observers of the state already see the page and media
            // model set; media that isn't a video leaves mediaModel null.
            pageState.set(State.CONTENT)
        }, { error ->
            Timber.e(error, "Player page %s", pageUrl)
            // On failure, page and mediaModel stay unset.
            pageState.set(State.ERROR)
        })

    override fun onCleared() {
        disposable.dispose()
        // Detaches the video's player when a video was loaded; otherwise there is nothing to
        // detach.
        mediaModel.get()?.detachPlayer()
    }
}
