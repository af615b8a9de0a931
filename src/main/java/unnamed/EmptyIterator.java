/*
 * An iterator with no elements that satisfies both the platform Iterator and the j$ Iterator.
 * hasNext is always false, next always throws NoSuchElementException, and remove is unsupported.
 */
package unnamed;

import j$.util.Iterator$_CC;
import j$.util.function.Consumer;
import j$.util.function.Consumer$VivifiedWrapper;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class EmptyIterator implements Iterator<Object>, j$.util.Iterator {
    @Override
    public final void forEachRemaining(Consumer consumer) {
        Iterator$_CC.$default$forEachRemaining(this, consumer);
    }

    @Override
    public final boolean hasNext() {
        return false;
    }

    @Override
    public final Object next() {
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void forEachRemaining(java.util.function.Consumer consumer) {
        // The platform consumer is wrapped into the j$ type and passed to the overload above,
        // which runs the shared default.
        forEachRemaining(Consumer$VivifiedWrapper.convert(consumer));
    }
}
