/*
 * Option set mapping keys to values. It feeds each entry into a message digest, returns a key's
 * default when the key is unset, and compares, hashes and merges by its map contents.
 */
package unnamed;

import java.security.MessageDigest;

public final class Options implements DigestKey {
    public final ArrayMapBase<OptionKey<?>, Object> values = new HashCachingArrayMap<>();

    @Override public void updateDigest(final MessageDigest messageDigest) {
        for (int i = 0; i < values.size(); i++) {
            final OptionKey key = values.keyAt(i);
            final Object value = values.valueAt(i);

            final OptionKey.Updater updater = key.updater;

            // Key bytes are encoded once with the shared charset and cached on the key, so later
            // digests reuse them.
            if (key.keyBytes == null) {
                key.keyBytes = key.key.getBytes(DigestKey.CHARSET);
            }
            updater.update(key.keyBytes, value, messageDigest);
        }
    }

    public <T> T get(final OptionKey<T> option) {
        // Because presence is checked first, a stored null is returned as null instead of the
        // default.
        return values.containsKey(option) ? (T) values.get(option) : option.defaultValue;
    }

    public void merge(final Options options) {
        // Entries from the argument overwrite same-key entries here.
        this.values.putAll(options.values);
    }

    @Override public boolean equals(final Object o) {
        if (o instanceof Options) {
            return values.equals(((Options) o).values);
        }
        return false;
    }

    @Override public int hashCode() {
        return values.hashCode();
    }

    @Override public String toString() {
        return StringBuilders.startWith("Options{values=").append(values).append('}').toString();
    }
}
