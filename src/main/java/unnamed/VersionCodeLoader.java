package unnamed;

public final class VersionCodeLoader
  extends kotlin.jvm.internal.Lambda<Integer>
  implements kotlin.jvm.functions.Function0<Integer>
{
  public static final VersionCodeLoader INSTANCE = new VersionCodeLoader();

  @Override
  public final Integer invoke()
  {
    org.koin.core.Koin app = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
    if (app != null)
      return (Integer)app.getScopeRegistry().getRootScope().getOrNull(kotlin.jvm.JvmClassMappingKt.getKotlinClass(Integer.class), new org.koin.core.qualifier.StringQualifier("VERSION_CODE"), null);
    throw new IllegalStateException("KoinApplication has not been started".toString());
  }

  public VersionCodeLoader()
  {
    super(0);
  }
}
