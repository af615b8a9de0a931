/*
 * Shared stateless predicate accepting a Map.Entry only when its key is non-null.
 */
package unnamed;

import java.util.Map;

public final class NonNullKeyFilter implements ObjectPredicate {
    public static final NonNullKeyFilter INSTANCE = new NonNullKeyFilter();

    @Override public final boolean apply(final Object input) {
        return ((Map.Entry) input).getKey() != null;
    }
}
