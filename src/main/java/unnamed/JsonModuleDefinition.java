package unnamed;

import java.util.Date;
import java.util.List;

/**
 * Module factory that builds the JsonMapper from the named adapter bindings.
 */
public final class JsonModuleDefinition extends JsonModuleBase implements ModuleFactory {
    public static final JsonModuleDefinition INSTANCE = new JsonModuleDefinition();

    public JsonModuleDefinition() {
        // Passes 2, matching the two arguments invoke takes.
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ModuleScope moduleScope = (ModuleScope) obj;
        ModuleArgs moduleArgs = (ModuleArgs) obj2;
        Checks.checkNotNullParameter(moduleScope, "$this$single");
        Checks.checkNotNullParameter(moduleArgs, "it");
        // Each lookup passes null and may return null; missing bindings are skipped below.
        JsonAdapterFactory.JsonAdapterBinding jsonAdapterBinding = (JsonAdapterFactory.JsonAdapterBinding) moduleScope.get(ClassRefs.kotlinClass(JsonAdapterFactory.JsonAdapterBinding.class), new AdapterKey("MODULE_BODY_ADAPTER"), null);
        JsonAdapterFactory.JsonAdapterBinding jsonAdapterBinding2 = (JsonAdapterFactory.JsonAdapterBinding) moduleScope.get(ClassRefs.kotlinClass(JsonAdapterFactory.JsonAdapterBinding.class), new AdapterKey("MODULE_HEADER_ADAPTER"), null);
        JsonAdapterFactory.JsonAdapterBinding jsonAdapterBinding3 = (JsonAdapterFactory.JsonAdapterBinding) moduleScope.get(ClassRefs.kotlinClass(JsonAdapterFactory.JsonAdapterBinding.class), new AdapterKey("MODULE_PAGE_HEADER_ADAPTER"), null);
        JsonAdapterFactory.JsonAdapterBinding jsonAdapterBinding4 = (JsonAdapterFactory.JsonAdapterBinding) moduleScope.get(ClassRefs.kotlinClass(JsonAdapterFactory.JsonAdapterBinding.class), new AdapterKey("MODULE_PAGE_BANNER_ADAPTER"), null);
        JsonAdapterFactory.JsonAdapterBinding jsonAdapterBinding5 = (JsonAdapterFactory.JsonAdapterBinding) moduleScope.get(ClassRefs.kotlinClass(JsonAdapterFactory.JsonAdapterBinding.class), new AdapterKey("ARTICLE_CONTENT_ADAPTER"), null);
        JsonAdapterFactory.JsonAdapterBinding jsonAdapterBinding6 = (JsonAdapterFactory.JsonAdapterBinding) moduleScope.get(ClassRefs.kotlinClass(JsonAdapterFactory.JsonAdapterBinding.class), new AdapterKey("MEDIA_ADAPTER"), null);
        JsonAdapterFactory.JsonAdapterBinding jsonAdapterBinding7 = (JsonAdapterFactory.JsonAdapterBinding) moduleScope.get(ClassRefs.kotlinClass(JsonAdapterFactory.JsonAdapterBinding.class), new AdapterKey("ACTION_ADAPTER"), null);
        JsonAdapterFactory.JsonAdapterBinding jsonAdapterBinding8 = (JsonAdapterFactory.JsonAdapterBinding) moduleScope.get(ClassRefs.kotlinClass(JsonAdapterFactory.JsonAdapterBinding.class), new AdapterKey("DURATION_ADAPTER"), null);
        JsonAdapterFactory.JsonAdapterBinding jsonAdapterBinding9 = (JsonAdapterFactory.JsonAdapterBinding) moduleScope.get(ClassRefs.kotlinClass(JsonAdapterFactory.JsonAdapterBinding.class), new AdapterKey("PROGRESS_ADAPTER"), null);
        JsonAdapterFactory.JsonAdapterBinding jsonAdapterBinding10 = (JsonAdapterFactory.JsonAdapterBinding) moduleScope.get(ClassRefs.kotlinClass(JsonAdapterFactory.JsonAdapterBinding.class), new AdapterKey("QUALIFIER_SEARCH_RESULT_ADAPTER"), null);
        JsonMapper.JsonMapperBuilder jsonMapperBuilder = new JsonMapper.JsonMapperBuilder();
        NumberTypeAdapter numberTypeAdapter = new NumberTypeAdapter();
        // This list is read but not used here.
        List<JsonAdapterFactory.JsonAdapterBinding> builtInFactories = JsonMapper.BUILT_IN_FACTORIES;
        // The Date adapter goes first so it takes precedence over the named bindings.
        jsonMapperBuilder.add(new DateTypeAdapter(Date.class, numberTypeAdapter));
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
        // ACTION is added before MEDIA, unlike the lookup order; registration order decides
        // precedence.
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
        // The generic object adapter is added last as the fallback after all specific ones.
        jsonMapperBuilder.add(new ObjectTypeAdapter());
        return new JsonMapper(jsonMapperBuilder);
    }
}
