package unnamed;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class ItemTypeComparator<T> implements Comparator {

    // Items of type ListItem.Leading sort before all others.
    @Override
    public final int compare(Object obj, Object obj2) {
        return Intrinsics.compare(((ListItem) obj) instanceof ListItem.Leading ? 0 : 1, ((ListItem) obj2) instanceof ListItem.Leading ? 0 : 1);
    }
}
