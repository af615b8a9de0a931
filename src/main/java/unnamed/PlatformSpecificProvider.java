/*
 * Passes the base a provider set chosen by platform: 1 gives the primary set, 2 the alternate set,
 * and any other value the default set.
 */
package unnamed;

public final class PlatformSpecificProvider extends BaseProvider {
    public PlatformSpecificProvider(int platform) {
        super(platform == 1 ? PrimaryProviders.create() : platform == 2 ? AltProviders.create() : DefaultProviders.create());
    }
}
