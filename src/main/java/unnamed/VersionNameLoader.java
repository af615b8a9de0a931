package unnamed;

public final class VersionNameLoader
  extends kotlin.jvm.internal.Lambda<String>
  implements kotlin.jvm.functions.Function0<String>
{
  public static final VersionNameLoader INSTANCE = new VersionNameLoader();

  @Override
  public final String invoke()
  {
    org.koin.core.Koin app = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
    if (app != null)
      return (String)app.getScopeRegistry().getRootScope().getOrNull(kotlin.jvm.JvmClassMappingKt.getKotlinClass(String.class), new org.koin.core.qualifier.StringQualifier("VERSION_NAME"), null);
    throw new IllegalStateException("KoinApplication has not been started".toString());
  }

  public VersionNameLoader()
  {
    super(0);
  }
}
