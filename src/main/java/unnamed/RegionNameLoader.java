package unnamed;

public final class RegionNameLoader
  extends kotlin.jvm.internal.Lambda<String>
  implements kotlin.jvm.functions.Function0<String>
{
  public static final RegionNameLoader INSTANCE = new RegionNameLoader();

  @Override
  public final String invoke()
  {
    org.koin.core.Koin app = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
    if (app != null)
      return (String)app.getScopeRegistry().getRootScope().getOrNull(kotlin.jvm.JvmClassMappingKt.getKotlinClass(String.class), new org.koin.core.qualifier.StringQualifier("REGION_NAME"), null);
    throw new IllegalStateException("KoinApplication has not been started".toString());
  }

  public RegionNameLoader()
  {
    super(0);
  }
}
