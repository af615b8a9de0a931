/*
 * Singleton module descriptor on a storage manager labelled "FallbackBuiltIns". Its constructor
 * calls initModule(true) at once, and it uses the default declaration filter.
 */
package unnamed;

public final class FallbackBuiltInsModule extends ModuleDescriptorBase
{
  public static final FallbackBuiltInsModule EMPTY = null;
  public static final ModuleDescriptorBase INSTANCE = new FallbackBuiltInsModule();

  public FallbackBuiltInsModule()
  {
    super(new StorageManager("FallbackBuiltIns"));
    initModule(true);
  }

  @Override
  public DeclarationFilter getDeclarationFilter()
  {
    return DeclarationFilter.Default.INSTANCE;
  }
}
