/*
 * Immutable value holding a token with its expiration and creation timestamps; all three take part
 * in equality, hashing and printing.
 */
package unnamed;

public final class InstallationTokenResult extends InstallationTokenBase {
    public final String token;
    public final long expirationTimestamp;
    public final long creationTimestamp;

    public InstallationTokenResult(String token, long expirationTimestamp, long creationTimestamp,
            InstallationTokenResultAccess access) {
        this.token = token;
        this.expirationTimestamp = expirationTimestamp;
        this.creationTimestamp = creationTimestamp;
    }

    @Override
    public String getToken() {
        return this.token;
    }

    @Override
    public long getCreationTimestamp() {
        return this.creationTimestamp;
    }

    @Override
    public long getExpirationTimestamp() {
        return this.expirationTimestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof InstallationTokenBase)) {
            return false;
        } else {
            InstallationTokenBase other = (InstallationTokenBase)o;
            return this.token.equals(other.getToken()) && this.expirationTimestamp == other.getExpirationTimestamp() && this.creationTimestamp == other.getCreationTimestamp();
        }
    }

    @Override
    public int hashCode() {
        // Each field is XORed into the running value, which is multiplied by 1000003 between
        // fields; a long folds to an int by XORing its high half into its low half, so a timestamp
        // of 0 contributes 0.
        int h = 1000003;
        h ^= this.token.hashCode();
        h *= 1000003;
        long t = this.expirationTimestamp;
        int result = h ^ (int)(t ^ t >>> 32);
        result *= 1000003;
        t = this.creationTimestamp;
        result ^= (int)(t ^ t >>> 32);
        return result;
    }

    @Override
    public String toString() {
        // The output labels the timestamps tokenExpirationTimestamp and tokenCreationTimestamp
        // rather than using the field names.
        StringBuilder ret = StringBuilderFactory.create("InstallationTokenResult{token=");
        ret.append(this.token).append(", tokenExpirationTimestamp=");
        ret.append(this.expirationTimestamp).append(", tokenCreationTimestamp=");
        ret.append(this.creationTimestamp).append("}");
        return ret.toString();
    }
}
