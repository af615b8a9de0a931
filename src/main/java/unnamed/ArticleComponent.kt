/*
 * Fetches an article page from the content server and hands it to the UI as domain data, and
 * registers the pieces with Koin. The Retrofit interface is created from the Retrofit instance in
 * the graph and wrapped by a single ArticleComponent. ArticleViewModel gets both of its
 * constructor arguments resolved by Koin.
 */
package unnamed

import dk.tallazo.tv2regionerne.feature_article.data.dtos.ArticlePageDto
import dk.tallazo.tv2regionerne.feature_article.ui.ArticleViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/** The content server's article endpoint: the page at the article's URL. */
interface ArticleApi {
    @GET
    fun getArticlePage(@Url url: String, @Query("maxWidth") maxWidth: Int, @Query("imageWidth") imageWidth: Int): Single<ArticlePageDto>
}

/** Article pages by URL, in the app's domain objects; emits on the main thread. */
class ArticleComponent(private val api: ArticleApi) {
    /**
     * The request is subscribed on the io scheduler. The mapped page, or an error, arrives on the
     * main thread as one emission, followed by completion.
     */
    fun getArticlePage(url: String, maxWidthDp: Int, imageTargetSize: Int): Observable<PageData> =
        api.getArticlePage(url, maxWidthDp, imageTargetSize)
            .map { it.toDomain() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
}

val articleModule = module {
    single { ArticleComponent(get<Retrofit>().create(ArticleApi::class.java)) }
    viewModel { ArticleViewModel(get(), get()) }
}
