package unnamed;

public final class FlavorTypeLoader
  extends Lambda
  implements Function0<String>
{
  public static final FlavorTypeLoader INSTANCE = new FlavorTypeLoader();

  @Override
  public final String invoke()
  {
    // Koin must be started first, otherwise this throws.
    KoinApplication app = ResourceColors.koinApplication;
    if (app != null)
      return (String)app.koin.rootScope.get(ClassRefs.kotlinClass(String.class), new AdapterKey("FLAVOR_TYPE"), null);
    throw new IllegalStateException("KoinApplication has not been started".toString());
  }

  public FlavorTypeLoader()
  {
    super(0);
  }
}
