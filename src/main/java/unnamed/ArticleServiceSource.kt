package unnamed

import dk.tallazo.tv2regionerne.feature_article.data.dtos.ArticlePageDto
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.Function

/** Article pages by URL (UrlServiceAdapter). */
interface ServiceSource {
    fun fetch(url: String): Observable<PageData>
}

/** Loads the article page at a URL as the server sends it. */
interface ServiceClient {
    fun load(url: String): Observable<ArticlePageDto>
}

/** The server's article page in the app's domain objects. */
object ResponseMapper : Function<ArticlePageDto, PageData> {
    override fun apply(dto: ArticlePageDto): PageData = dto.toDomain()
}

/** The request a stream answers: its URL and the page index. */
data class RequestKey(val url: String, val index: Int)

/** The source's items, as the answer to [key]. */
class ConcatOperator<T : Any>(private val source: ObservableSource<T>, @JvmField val key: RequestKey) : Observable<T>() {
    /**
     * Subscribing forwards the observer straight to the wrapped source; key plays no part in it.
     */
    override fun subscribeActual(observer: Observer<in T>) = source.subscribe(observer)
}
