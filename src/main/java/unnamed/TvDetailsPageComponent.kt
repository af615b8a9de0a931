/*
 * Loads a TV details page. Each component asks TvDetailsService for its entity at a URL path, maps
 * it to PageData on the io scheduler and delivers the result on the main thread. The two mappers
 * fill the same PageData fields from series and news broadcast entities, and leave null what an
 * entity lacks.
 */
package unnamed

import android.graphics.Color
import dk.tallazo.tv2regionerne.feature_tv_details_page.data.dtos.NewsBroadcastEntity
import dk.tallazo.tv2regionerne.feature_tv_details_page.data.dtos.TvSeriesEntity
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.ColorEntity
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Action
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Media
import dk.tallazo.tv2regionerne.shared_entities.domain.modules.SectionList
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.http.GET
import retrofit2.http.Url

/** A TV details page (a series or a news broadcast) by its path on the content server. */
interface TvDetailsPageComponent {
    fun getPage(path: String): Observable<PageData>
}


/** A season of a series or a page of a news broadcast. */
data class TabData(@JvmField val title: String, @JvmField val videos: List<TvVideo>)

class TvSeriesPageComponent internal constructor(private val service: TvDetailsService) : TvDetailsPageComponent {
    /**
     * Emits one PageData, or the request's error.
     */
    override fun getPage(path: String): Observable<PageData> =
        service.getSeries(path).map { it.toPageData() }.toObservable().onMain()
}

class NewsBroadcastPageComponent internal constructor(private val service: TvDetailsService) : TvDetailsPageComponent {
    override fun getPage(path: String): Observable<PageData> =
        service.getNewsBroadcast(path).map { it.toPageData() }.toObservable().onMain()
}

internal interface TvDetailsService {
    @GET
    fun getSeries(@Url path: String): io.reactivex.rxjava3.core.Single<TvSeriesEntity>

    @GET
    fun getNewsBroadcast(@Url path: String): io.reactivex.rxjava3.core.Single<NewsBroadcastEntity>
}

/**
 * subscribeOn runs the request and the mapping on io, and observeOn delivers to the main thread,
 * where views may be touched.
 */
private fun <T : Any> Observable<T>.onMain() = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/** The page is dark (Theme.DARK), so the dark colour of the pair is used. */
private fun ColorEntity.toColorInt(): Int? = runCatching { Color.parseColor(dark) }.getOrNull()

/**
 * Null and other media kinds give null, while videos and running graphics give their poster.
 */
private fun Media?.imageUrl(): String? = when (this) {
    is Media.Image -> imageUrl
    is Media.Video -> posterImageUrl
    is Media.RunningGraphic -> posterImageUrl
    else -> null
}

/**
 * Makes one tab per season holding its episodes, and rating is always null. backgroundColor is
 * null when themeColor is missing or its dark value doesn't parse, because runCatching turns
 * parseColor's exception into null.
 */
fun TvSeriesEntity.toPageData() = PageData(
    id = id,
    logoUrl = titleLogo,
    backgroundColor = themeColor?.toColorInt(),
    description = shortDescription,
    title = title,
    rating = null,
    action = playAction?.unwrap(),
    expandableText = longDescription,
    tabs = seasons.map { season -> TabData(season.title, season.episodes.map { it.unwrap() }) },
    imageUrl = media?.unwrap().imageUrl(),
    shareUrl = shareUrl,
    resumeWatchingProgress = resumeWatchingProgress,
    suggestedContent = suggestedContent?.unwrap(),
)

/**
 * Uses the subtitle as the description and makes one tab per page. Expandable text and suggested
 * content are always null.
 */
fun NewsBroadcastEntity.toPageData() = PageData(
    id = id,
    logoUrl = titleLogo,
    backgroundColor = themeColor?.toColorInt(),
    description = subtitle,
    title = title,
    rating = null,
    action = playAction?.unwrap(),
    expandableText = null,
    tabs = pages.map { page -> TabData(page.title, page.items.map { it.unwrap() }) },
    imageUrl = media?.unwrap().imageUrl(),
    shareUrl = shareUrl,
    resumeWatchingProgress = resumeWatchingProgress,
    suggestedContent = null,
)
