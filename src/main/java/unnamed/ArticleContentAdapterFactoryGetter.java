/*
 * Kotlin two-argument function object for a Koin definition that checks the scope and parameters
 * are not null, then returns the Moshi JsonAdapter.Factory held in the lazy
 * ArticleDependencies.articleContentAdapterFactory.
 */
package unnamed;

import com.squareup.moshi.JsonAdapter;

import kotlin.Lazy;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ArticleContentAdapterFactoryGetter extends Lambda implements Function2
{
    public static final ArticleContentAdapterFactoryGetter INSTANCE = new ArticleContentAdapterFactoryGetter();

    public ArticleContentAdapterFactoryGetter()
    {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1)
    {
        Scope single = (Scope) o;
        ParametersHolder it = (ParametersHolder) o1;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Reading the lazy value here runs its initializer on the first call, so that cost falls
        // on the first call rather than at definition time.
        Object value = ((Lazy) ArticleDependencies.articleContentAdapterFactory).getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-articleContentAdapterFactory>(...)");
        return (JsonAdapter.Factory) value;
    }
}
