/*
 * Fetches article page data for a URL. It loads the raw page DTO from the service client, maps it
 * to page data with the shared ResponseMapper, and wraps the result in a ConcatOperator keyed by a
 * RequestKey for that URL.
 */
package unnamed;

import dk.tallazo.tv2regionerne.feature_article.data.dtos.ArticlePageDto;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class UrlServiceAdapter implements ServiceSource {
    public final ServiceClient service;

    public UrlServiceAdapter(ServiceClient serviceClient) {
        Intrinsics.checkNotNullParameter(serviceClient, "service");
        this.service = serviceClient;
    }

    @Override
    public Observable<PageData> fetch(String url) {
        // A null URL throws before any request is made.
        Intrinsics.checkNotNullParameter(url, "url");
        Observable<ArticlePageDto> rawResponse = this.service.load(url);
        ResponseMapper responseMapper = ResponseMapper.INSTANCE;
        Objects.requireNonNull(rawResponse);
        // onAssembly lets any installed RxJava hooks wrap the map stage before it is concatenated.
        return new ConcatOperator<>(RxJavaPlugins.onAssembly(new ObservableMap<>(rawResponse, responseMapper)), new RequestKey(url, 0));
    }
}
