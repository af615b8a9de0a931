/*
 * Wraps an iterable as a Source; the containing object must be non-null but is not stored.
 */
package unnamed;

public final class IterableSource implements Source {
    public final Iterable<Object> source;

    public IterableSource(ContainingClass containingClass, Iterable<? extends Object> iterable) {
        this.source = (Iterable<Object>) iterable;
        java.util.Objects.requireNonNull(containingClass);
    }
}
