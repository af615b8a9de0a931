/*
 * Gives a lazily used build flavor label by testing BuildInfo flags in a fixed order (debug,
 * inhouse, beta, release) and returning "unknown" when none is set.
 */
package unnamed;

public final class BuildFlavorResolver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final BuildFlavorResolver INSTANCE;

    @Override
    public Object invoke() {
        if (BuildInfo.isDebug()) {
            return "debug";
        } else if (BuildInfo.isInhouse()) {
            return "inhouse";
        } else if (BuildInfo.isBeta()) {
            return "beta";
        } else if (((Boolean) BuildInfo.releaseLazy.getValue()).booleanValue()) {
            return "release";
        } else {
            return "unknown";
        }
    }

    public BuildFlavorResolver() {
        super(0);
    }

    static {
        // One shared instance serves as the initializer for every lazy that needs the flavor.
        BuildFlavorResolver resolver = new BuildFlavorResolver();
        INSTANCE = resolver;
    }
}
