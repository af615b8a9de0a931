package unnamed;

public final class RegionNameLoader
  extends Lambda
  implements Function0<String>
{
  public static final RegionNameLoader INSTANCE = new RegionNameLoader();

  @Override
  public final String invoke()
  {
    KoinApplication app = ResourceColors.koinApplication;
    if (app != null)
      return (String)app.koin.rootScope.getOrNull(ClassRefs.kotlinClass(String.class), new AdapterKey("REGION_NAME"), null);
    throw new IllegalStateException("KoinApplication has not been started".toString());
  }

  public RegionNameLoader()
  {
    super(0);
  }
}
