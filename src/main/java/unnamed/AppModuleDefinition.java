/*
 * Registers four Koin bindings into the module it is invoked on, each keyed by type in the root
 * scope with no name. Each binding pairs a BeanDefinition with an instance factory: a
 * SingleInstanceFactory builds once and caches, while a FactoryInstanceFactory builds on every
 * lookup. Builder lambdas run only when an instance is requested, so the environment binding can
 * be registered last even though the HTTP client and Retrofit depend on it. Retrofit also takes
 * the cached HTTP client and a Moshi instance resolved from the scope.
 */
package unnamed;

import com.squareup.moshi.Moshi;

import dk.tallazo.tv2regionerne.environment_mobile.Environment;
import dk.tallazo.tv2regionerne.environment_shared.IEnvironment;
import dk.tallazo.tv2regionerne.ui.MainViewModel;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import okhttp3.OkHttpClient;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.scope.Scope;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * The app module: the HTTP client and Retrofit on the environment (singles), the main screen's
 * view model and the environment (factories).
 */
public final class AppModuleDefinition extends Lambda<Unit> implements Function1<Module, Unit> {

   /**
    * Shared stateless instance handed to module() in AppModule.
    */
   public static final AppModuleDefinition INSTANCE = new AppModuleDefinition();

   public AppModuleDefinition() {
      super(1);
   }

   public final Unit define(Module module) {
      Intrinsics.checkNotNullParameter(module, "$this$module");
      // The environment is a factory binding, so a fresh one is resolved when the client is first
      // built; the timeout and the source of the region header then stay fixed to that instance.
      Function2<Scope, ParametersHolder, OkHttpClient> firstFactory = (scope, parameters) -> {
         IEnvironment environment = (IEnvironment) scope.get(Reflection.getOrCreateKotlinClass(IEnvironment.class), null, null);
         // Every request names the app's region.
         return new OkHttpClient.Builder()
                 .callTimeout(environment.getTimeoutDurationSeconds(), TimeUnit.SECONDS)
                 .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("Region", environment.getRegionHeader()).build()))
                 .build();
      };
      // The root-scope qualifier and the empty secondary-type list are shared by all four
      // definitions.
      Qualifier scopeQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
      List emptyTypes = CollectionsKt.emptyList();
      BeanDefinition firstDefinition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(OkHttpClient.class), null, firstFactory, Kind.Singleton, emptyTypes);
      SingleInstanceFactory firstInstance = new SingleInstanceFactory(firstDefinition);
      // The key combines the primary type, no name and the root scope, so each type has a single
      // slot.
      module.saveMapping(BeanDefinitionKt.indexKey(firstDefinition.getPrimaryType(), null, scopeQualifier), firstInstance, false);
      // Singles join the eager list only when the module is flagged to create at start; the
      // factory bindings below never do.
      if (module.getCreatedAtStart()) {
         module.getEagerInstances().add(firstInstance);
      }
      // Retrofit is cached after its first build, so the base URL comes from the environment
      // resolved at that moment.
      Function2<Scope, ParametersHolder, Retrofit> secondFactory = (scope, parameters) -> new Retrofit.Builder()
              .baseUrl(((IEnvironment) scope.get(Reflection.getOrCreateKotlinClass(IEnvironment.class), null, null)).getBaseUrl())
              .client((OkHttpClient) scope.get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), null, null))
              .addConverterFactory(MoshiConverterFactory.create((Moshi) scope.get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null)))
              .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
              .build();
      BeanDefinition secondDefinition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(Retrofit.class), null, secondFactory, Kind.Singleton, emptyTypes);
      SingleInstanceFactory secondInstance = new SingleInstanceFactory(secondDefinition);
      module.saveMapping(BeanDefinitionKt.indexKey(secondDefinition.getPrimaryType(), null, scopeQualifier), secondInstance, false);
      if (module.getCreatedAtStart()) {
         module.getEagerInstances().add(secondInstance);
      }
      // Builds a new view model on every lookup, passing in the ConfigComponent and
      // VideoTrackingComponent resolved from the same scope.
      Function2<Scope, ParametersHolder, MainViewModel> thirdFactory = (scope, parameters) -> new MainViewModel(
              (ConfigComponent) scope.get(Reflection.getOrCreateKotlinClass(ConfigComponent.class), null, null),
              (VideoTrackingComponent) scope.get(Reflection.getOrCreateKotlinClass(VideoTrackingComponent.class), null, null));
      BeanDefinition definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(MainViewModel.class), null, thirdFactory, Kind.Factory, emptyTypes);
      module.saveMapping(BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, scopeQualifier), new FactoryInstanceFactory(definition), false);
      // Each lookup creates a new Environment from the Android context registered with Koin.
      Function2<Scope, ParametersHolder, IEnvironment> fourthFactory = (scope, parameters) -> new Environment(ModuleExtKt.androidContext(scope));
      definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(IEnvironment.class), null, fourthFactory, Kind.Factory, emptyTypes);
      module.saveMapping(BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, scopeQualifier), new FactoryInstanceFactory(definition), false);
      return Unit.INSTANCE;
   }

   @Override
   public Unit invoke(Module module) {
      return this.define(module);
   }
}
