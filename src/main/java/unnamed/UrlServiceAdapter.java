package unnamed;

import java.util.Objects;

public final class UrlServiceAdapter implements ServiceSource {
    public final ServiceClient service;

    public UrlServiceAdapter(ServiceClient serviceClient) {
        NullChecks.checkParameter(serviceClient, "service");
        this.service = serviceClient;
    }

    @Override
    public ObservableResult<ArticleResponse> fetch(String str) {
        // The url is checked before the service is called.
        NullChecks.checkParameter(str, "url");
        ObservableResult rawResponse = this.service.load(str);
        ResponseMapper responseMapper = ResponseMapper.INSTANCE;
        Objects.requireNonNull(rawResponse);
        // The raw response is mapped by ResponseMapper and decorated, then combined with a request
        // key built from the same url.
        return new ConcatOperator<>(LayoutInflaters.decorate(new MapOperator<>(rawResponse, responseMapper)), new RequestKey(str, 0));
    }
}
