package unnamed;

public final class BuildTypeLoader
  extends kotlin.jvm.internal.Lambda<String>
  implements kotlin.jvm.functions.Function0<String>
{
  public static final BuildTypeLoader INSTANCE = new BuildTypeLoader();

  @Override
  public final String invoke()
  {
    // Koin must be started first, otherwise this throws.
    org.koin.core.Koin app = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
    if (app != null)
      return (String)app.getScopeRegistry().getRootScope().get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(String.class), new org.koin.core.qualifier.StringQualifier("BUILD_TYPE"), null);
    throw new IllegalStateException("KoinApplication has not been started".toString());
  }

  public BuildTypeLoader()
  {
    super(0);
  }
}
