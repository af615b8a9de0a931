/*
 * Exposes the build type, the flavor and flags derived from them as static getters. Each getter
 * reads a kotlin Lazy that runs its loader or check on first access and then caches the value. The
 * check lambdas call getBuildType or getFlavorType, so the first isBeta call also forces
 * buildTypeLazy. Koin must be started before the first read: the loaders throw otherwise, and a
 * Lazy whose initializer throws tries again on the next access.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

// Build configuration values, resolved lazily from the Koin properties.
public final class BuildInfo
{
  /**
   * LazyKt.lazy defaults to synchronized mode, so once a loader succeeds its value is shared by
   * all threads.
   */
  public static final Lazy buildTypeLazy = LazyKt.lazy(BuildTypeLoader.INSTANCE);
  public static final Lazy versionCodeLazy = LazyKt.lazy(VersionCodeLoader.INSTANCE);
  public static final Lazy versionNameLazy = LazyKt.lazy(VersionNameLoader.INSTANCE);
  public static final Lazy regionNameLazy = LazyKt.lazy(RegionNameLoader.INSTANCE);
  public static final Lazy flavorTypeLazy = LazyKt.lazy(FlavorTypeLoader.INSTANCE);
  public static final Lazy debugLazy = LazyKt.lazy(DebugCheck.INSTANCE);
  public static final Lazy betaLazy = LazyKt.lazy(BetaCheck.INSTANCE);
  public static final Lazy releaseLazy = LazyKt.lazy(ReleaseCheck.INSTANCE);
  public static final Lazy playLazy = LazyKt.lazy(PlayCheck.INSTANCE);
  public static final Lazy tvLazy = LazyKt.lazy(TvCheck.INSTANCE);
  public static final Lazy newsLazy = LazyKt.lazy(NewsCheck.INSTANCE);

  public static final String getBuildType()
  {
    return (String) buildTypeLazy.getValue();
  }

  public static final String getFlavorType()
  {
    return (String) flavorTypeLazy.getValue();
  }

  public static final boolean isBeta()
  {
    return (Boolean) betaLazy.getValue();
  }

  public static final boolean isInhouse()
  {
    // Unlike the other flags this one is not cached; it compares on every call, and calling equals
    // on the literal tolerates a null build type.
    return "inhouse".equals(getBuildType());
  }

  public static final boolean isDebug()
  {
    return (Boolean) debugLazy.getValue();
  }

  public static final boolean isNews()
  {
    return (Boolean) newsLazy.getValue();
  }

  public static final boolean isPlay()
  {
    return (Boolean) playLazy.getValue();
  }

  public static final boolean isTv()
  {
    return (Boolean) tvLazy.getValue();
  }
}
