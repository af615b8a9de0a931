/*
 * Builds a configured Moshi instance as a two-argument Koin definition body. It first looks up ten
 * optional JsonAdapter.Factory bindings in the scope, each under its own string qualifier. It then
 * registers an RFC 3339 Date adapter, each factory that was found, and finally the reflective
 * Kotlin factory. Moshi asks factories in the order they were added and uses the first adapter
 * returned, so this order decides which factory handles a type that several could serve.
 */
package unnamed;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import java.util.Date;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

public final class JsonModuleDefinition extends Lambda implements Function2 {
    /**
     * One shared instance, because the lambda holds no state.
     */
    public static final JsonModuleDefinition INSTANCE = new JsonModuleDefinition();

    public JsonModuleDefinition() {
        // Declares the lambda's arity as two, matching the scope and parameters arguments.
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope moduleScope = (Scope) obj;
        ParametersHolder moduleArgs = (ParametersHolder) obj2;
        // Both arguments are checked, so a null scope or parameters holder throws before any
        // lookup.
        Intrinsics.checkNotNullParameter(moduleScope, "$this$single");
        Intrinsics.checkNotNullParameter(moduleArgs, "it");
        // getOrNull yields null when nothing is bound under the qualifier, so an absent factory is
        // skipped below instead of failing the build.
        JsonAdapter.Factory jsonAdapterBinding = (JsonAdapter.Factory) moduleScope.getOrNull(Reflection.getOrCreateKotlinClass(JsonAdapter.Factory.class), new StringQualifier("MODULE_BODY_ADAPTER"), null);
        JsonAdapter.Factory jsonAdapterBinding2 = (JsonAdapter.Factory) moduleScope.getOrNull(Reflection.getOrCreateKotlinClass(JsonAdapter.Factory.class), new StringQualifier("MODULE_HEADER_ADAPTER"), null);
        JsonAdapter.Factory jsonAdapterBinding3 = (JsonAdapter.Factory) moduleScope.getOrNull(Reflection.getOrCreateKotlinClass(JsonAdapter.Factory.class), new StringQualifier("MODULE_PAGE_HEADER_ADAPTER"), null);
        JsonAdapter.Factory jsonAdapterBinding4 = (JsonAdapter.Factory) moduleScope.getOrNull(Reflection.getOrCreateKotlinClass(JsonAdapter.Factory.class), new StringQualifier("MODULE_PAGE_BANNER_ADAPTER"), null);
        JsonAdapter.Factory jsonAdapterBinding5 = (JsonAdapter.Factory) moduleScope.getOrNull(Reflection.getOrCreateKotlinClass(JsonAdapter.Factory.class), new StringQualifier("ARTICLE_CONTENT_ADAPTER"), null);
        JsonAdapter.Factory jsonAdapterBinding6 = (JsonAdapter.Factory) moduleScope.getOrNull(Reflection.getOrCreateKotlinClass(JsonAdapter.Factory.class), new StringQualifier("MEDIA_ADAPTER"), null);
        JsonAdapter.Factory jsonAdapterBinding7 = (JsonAdapter.Factory) moduleScope.getOrNull(Reflection.getOrCreateKotlinClass(JsonAdapter.Factory.class), new StringQualifier("ACTION_ADAPTER"), null);
        JsonAdapter.Factory jsonAdapterBinding8 = (JsonAdapter.Factory) moduleScope.getOrNull(Reflection.getOrCreateKotlinClass(JsonAdapter.Factory.class), new StringQualifier("DURATION_ADAPTER"), null);
        JsonAdapter.Factory jsonAdapterBinding9 = (JsonAdapter.Factory) moduleScope.getOrNull(Reflection.getOrCreateKotlinClass(JsonAdapter.Factory.class), new StringQualifier("PROGRESS_ADAPTER"), null);
        JsonAdapter.Factory jsonAdapterBinding10 = (JsonAdapter.Factory) moduleScope.getOrNull(Reflection.getOrCreateKotlinClass(JsonAdapter.Factory.class), new StringQualifier("QUALIFIER_SEARCH_RESULT_ADAPTER"), null);
        Moshi.Builder jsonMapperBuilder = new Moshi.Builder();
        Rfc3339DateJsonAdapter numberTypeAdapter = new Rfc3339DateJsonAdapter();
        // Registered first, so Date values are read and written as RFC 3339 strings ahead of every
        // factory.
        jsonMapperBuilder.add(Date.class, numberTypeAdapter);
        if (jsonAdapterBinding != null) {
            jsonMapperBuilder.add(jsonAdapterBinding);
        }
        if (jsonAdapterBinding2 != null) {
            jsonMapperBuilder.add(jsonAdapterBinding2);
        }
        if (jsonAdapterBinding3 != null) {
            jsonMapperBuilder.add(jsonAdapterBinding3);
        }
        if (jsonAdapterBinding4 != null) {
            jsonMapperBuilder.add(jsonAdapterBinding4);
        }
        if (jsonAdapterBinding5 != null) {
            jsonMapperBuilder.add(jsonAdapterBinding5);
        }
        // The ACTION factory is added before the MEDIA factory, so where both can adapt a type,
        // the ACTION one wins.
        if (jsonAdapterBinding7 != null) {
            jsonMapperBuilder.add(jsonAdapterBinding7);
        }
        if (jsonAdapterBinding6 != null) {
            jsonMapperBuilder.add(jsonAdapterBinding6);
        }
        if (jsonAdapterBinding8 != null) {
            jsonMapperBuilder.add(jsonAdapterBinding8);
        }
        if (jsonAdapterBinding9 != null) {
            jsonMapperBuilder.add(jsonAdapterBinding9);
        }
        if (jsonAdapterBinding10 != null) {
            jsonMapperBuilder.add(jsonAdapterBinding10);
        }
        // Added last, so the reflective adapter only handles types that none of the earlier
        // factories claimed.
        jsonMapperBuilder.add(new KotlinJsonAdapterFactory());
        return jsonMapperBuilder.build();
    }
}
