package unnamed;

import java.util.Comparator;

public final class NameComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ResourceColors.compareValues(((NamedElement) obj).getName(), ((NamedElement) obj2).getName());
    }
}
