package unnamed

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import dk.tallazo.tv2regionerne.core_ui_mobile.base.State
import dk.tallazo.tv2regionerne.feature_media.ui.views.MediaView
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Media
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.HttpUrl
import timber.log.Timber

/**
 * The player page at [pageUrl] for [MediaFragment]: loads it ([pageState]), then shows its texts
 * ([page]) and plays its video ([mediaModel]); urls the page gives are read against the server's.
 */
class MediaFragmentViewModel(pageUrl: String, api: PlayerPageApi, baseUrl: HttpUrl) : ViewModel() {
    val pageState = ObservableField(State.LOADING)
    val page = ObservableField<PlayerPageEntity>()
    val mediaModel = ObservableField<MediaView.MediaViewModel>()

    private val disposable = api.fetchPlayerPage(pageUrl)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ entity ->
            page.set(entity)
            (entity.media?.unwrap() as? Media.Video)?.let { video ->
                val absolute = video.copy(
                    videoUrl = baseUrl.resolve(video.videoUrl)?.toString() ?: video.videoUrl,
                    posterImageUrl = baseUrl.resolve(video.posterImageUrl)?.toString() ?: video.posterImageUrl
                )
                mediaModel.set(MediaView.create(absolute, isLightTheme = false, startFlag = true, title = entity.title, subtitle = entity.subtitle)
                    .also { it.play() })
            }
            pageState.set(State.CONTENT)
        }, { error ->
            Timber.e(error, "Player page %s", pageUrl)
            pageState.set(State.ERROR)
        })

    override fun onCleared() {
        disposable.dispose()
        mediaModel.get()?.detachPlayer()
    }
}
