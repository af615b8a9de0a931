package unnamed;

public final class BuildFlavorResolver extends LambdaBase implements NoArgFunction {
    public static final BuildFlavorResolver INSTANCE;

    /**
     * Checks run in a fixed order, so a build that is both debug and inhouse reports "debug";
     * "unknown" is the fallback when no flag is set.
     */
    @Override
    public Object invoke() {
        if (BuildInfo.isDebug()) {
            return "debug";
        } else if (BuildInfo.isInhouse()) {
            return "inhouse";
        } else if (((Boolean) ((SynchronizedLazyValue) BuildInfo.releaseFlag).getValue()).booleanValue()) {
            return "release";
        } else {
            return "unknown";
        }
    }

    public BuildFlavorResolver() {
        super(0);
    }

    static {
        BuildFlavorResolver resolver = new BuildFlavorResolver();
        INSTANCE = resolver;
    }
}
