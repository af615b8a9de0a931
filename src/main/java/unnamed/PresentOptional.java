/*
 * Optional that always holds a value, with equality, hash and text all delegated to that value.
 */
package unnamed;

import javax.annotation.CheckForNull;

public final class PresentOptional<T> extends BaseOptional<T> {
    public final T value;

    public PresentOptional(T t) {
        this.value = t;
    }

    @Override
    public final boolean equals(@CheckForNull Object obj) {
        if (obj instanceof PresentOptional) {
            PresentOptional presentOptional = (PresentOptional) obj;
            // Equal only to another PresentOptional whose value is equal; the held value must be
            // non-null or this throws.
            return this.value.equals(presentOptional.value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Equal values give equal hashes because only a fixed constant is added to the value's
        // hash.
        return this.value.hashCode() + 1502476572;
    }

    @Override
    public final String toString() {
        String string = this.value.toString();
        // The capacity fits the 12 characters of "Optional.of(" plus ")", e.g. value "abc" gives
        // "Optional.of(abc)", 16 characters.
        StringBuilder builder = new StringBuilder(string.length() + 13);
        builder.append("Optional.of(");
        builder.append(string);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public final T get() {
        return this.value;
    }
}
