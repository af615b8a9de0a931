/*
 * Orders Named objects by their names using compareValues, which ranks a null name before any
 * non-null one; any other argument type fails the cast.
 */
package unnamed;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.reflect.jvm.internal.impl.descriptors.Named;

public final class NameComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((Named) obj).getName(), ((Named) obj2).getName());
    }
}
