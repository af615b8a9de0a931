package unnamed;

// Build configuration values, resolved lazily from the Koin properties.
public final class BuildInfo
{
  /**
   * Each value is computed on first read and then reused. The loaders throw if Koin has not been
   * started, so no getter may run before startup.
   */
  public static final Lazy buildTypeLazy = KotlinUtils.lazy(BuildTypeLoader.INSTANCE);
  public static final Lazy versionCodeLazy = KotlinUtils.lazy(VersionCodeLoader.INSTANCE);
  public static final Lazy versionNameLazy = KotlinUtils.lazy(VersionNameLoader.INSTANCE);
  public static final Lazy regionNameLazy = KotlinUtils.lazy(RegionNameLoader.INSTANCE);
  public static final Lazy flavorTypeLazy = KotlinUtils.lazy(FlavorTypeLoader.INSTANCE);
  /**
   * The check flags are derived from the build type or flavor strings, so reading one also
   * resolves its source value.
   */
  public static final Lazy debugLazy = KotlinUtils.lazy(DebugCheck.INSTANCE);
  public static final Lazy betaLazy = KotlinUtils.lazy(BetaCheck.INSTANCE);
  public static final Lazy releaseLazy = KotlinUtils.lazy(ReleaseCheck.INSTANCE);
  public static final Lazy playLazy = KotlinUtils.lazy(PlayCheck.INSTANCE);
  public static final Lazy tvLazy = KotlinUtils.lazy(TvCheck.INSTANCE);
  public static final Lazy newsLazy = KotlinUtils.lazy(NewsCheck.INSTANCE);

  public static final String getBuildType()
  {
    // The cast assumes KotlinUtils.lazy returns a SynchronizedLazy; any other Lazy type fails
    // here.
    return (String) ((SynchronizedLazy) buildTypeLazy).getValue();
  }

  public static final String getFlavorType()
  {
    return (String) ((SynchronizedLazy) flavorTypeLazy).getValue();
  }

  public static final boolean isBeta()
  {
    // Unboxing is safe because the checks always return Boolean.valueOf, never null.
    return (Boolean) ((SynchronizedLazy) betaLazy).getValue();
  }

  public static final boolean isDebug()
  {
    return (Boolean) ((SynchronizedLazy) debugLazy).getValue();
  }

  public static final boolean isNews()
  {
    return (Boolean) ((SynchronizedLazy) newsLazy).getValue();
  }

  public static final boolean isPlay()
  {
    return (Boolean) ((SynchronizedLazy) playLazy).getValue();
  }

  public static final boolean isTv()
  {
    return (Boolean) ((SynchronizedLazy) tvLazy).getValue();
  }
}
