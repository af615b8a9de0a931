package unnamed;

public final class BuildTypeLoader
  extends Lambda
  implements Function0<String>
{
  public static final BuildTypeLoader INSTANCE = new BuildTypeLoader();

  @Override
  public final String invoke()
  {
    // Koin must be started first, otherwise this throws.
    KoinApplication app = ResourceColors.koinApplication;
    if (app != null)
      return (String)app.koin.rootScope.get(ClassRefs.kotlinClass(String.class), new AdapterKey("BUILD_TYPE"), null);
    throw new IllegalStateException("KoinApplication has not been started".toString());
  }

  public BuildTypeLoader()
  {
    super(0);
  }
}
