package unnamed;

public final class VersionCodeLoader
  extends Lambda
  implements Function0<Integer>
{
  public static final VersionCodeLoader INSTANCE = new VersionCodeLoader();

  @Override
  public final Integer invoke()
  {
    KoinApplication app = ResourceColors.koinApplication;
    if (app != null)
      return (Integer)app.koin.rootScope.getOrNull(ClassRefs.kotlinClass(Integer.class), new AdapterKey("VERSION_CODE"), null);
    throw new IllegalStateException("KoinApplication has not been started".toString());
  }

  public VersionCodeLoader()
  {
    super(0);
  }
}
