/*
 * Ordering that wraps another and swaps its arguments, so compare(a, b) returns the wrapped
 * compare(b, a). Reversing it again unwraps instead of nesting. Equality and toString follow the
 * wrapped ordering, and the hash is its negation.
 */
package unnamed;

import java.io.Serializable;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class ReverseComparator<T> extends BaseOrdering<T> implements Serializable {
    public final BaseOrdering<? super T> comparator;

    public ReverseComparator(BaseOrdering<? super T> comparator) {
        this.comparator = comparator;
    }

    @Override
    public <S extends T> BaseOrdering<S> reverse() {
        return (BaseOrdering<S>) this.comparator;
    }

    public int compare(T t0, T t1) {
        // Example: with natural order, compare(1, 2) calls compare(2, 1), which is positive, so 1
        // sorts after 2.
        return this.comparator.compare(t1, t0);
    }

    public boolean equals(@NullableDecl Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ReverseComparator) {
            return this.comparator.equals(((ReverseComparator) object).comparator);
        }
        return false;
    }

    public int hashCode() {
        return -this.comparator.hashCode();
    }

    public String toString() {
        return this.comparator + ".reverse()";
    }
}
