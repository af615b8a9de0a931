/*
 * Source that hands out an Iterator over its elements of type T.
 */
package unnamed;

import java.util.Iterator;

public interface ObjectIterable<T> {
    Iterator<T> iterator();
}
