/*
 * Immutable pair of configs plus enabled and forced flags, with a null NONE and a DEFAULT where
 * everything is unset.
 */
package unnamed;

public final class SignatureOptions {
    public final ConfigBase primary;
    public final ConfigModel secondary;
    public final boolean enabled;
    public final boolean forced;

    public static final SignatureOptions NONE = null;
    public static final SignatureOptions DEFAULT = new SignatureOptions(null, null, false, false, 8);

    public SignatureOptions(ConfigBase primary, ConfigModel secondary, boolean enabled, boolean forced) {
        this.primary = primary;
        this.secondary = secondary;
        this.enabled = enabled;
        this.forced = forced;
    }

    public SignatureOptions(ConfigBase primary, ConfigModel secondary, boolean enabled, boolean forced, int mask) {
        // Bit 8 of mask means forced was not supplied, so it falls back to false, e.g. DEFAULT
        // passes 8 and gets forced false; other bits are ignored.
        boolean defaultForced = (mask & 8) != 0 ? false : forced;
        this.primary = primary;
        this.secondary = secondary;
        this.enabled = enabled;
        this.forced = defaultForced;
    }
}
