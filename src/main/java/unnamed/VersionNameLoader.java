package unnamed;

public final class VersionNameLoader
  extends Lambda
  implements Function0<String>
{
  public static final VersionNameLoader INSTANCE = new VersionNameLoader();

  @Override
  public final String invoke()
  {
    KoinApplication app = ResourceColors.koinApplication;
    if (app != null)
      return (String)app.koin.rootScope.getOrNull(ClassRefs.kotlinClass(String.class), new AdapterKey("VERSION_NAME"), null);
    throw new IllegalStateException("KoinApplication has not been started".toString());
  }

  public VersionNameLoader()
  {
    super(0);
  }
}
