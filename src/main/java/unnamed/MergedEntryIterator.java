/*
 * Iterates the entries of a HybridArrayMap in two phases. It first walks arrayEntries by index,
 * then hands off to an iterator over overflowEntries, which is created lazily. index starts at -1
 * and is advanced by each next call. For example, with two array entries, the first two calls
 * return slots 0 and 1. The third call finds index 2 out of range and draws from the overflow
 * iterator instead. remove is allowed only once per next call. It deletes either the current array
 * slot or the current overflow entry, depending on where index points.
 */
package unnamed;

import j$.util.Iterator$_CC;
import j$.util.function.Consumer;
import j$.util.function.Consumer$VivifiedWrapper;

import java.util.Iterator;
import java.util.Map;

public final class MergedEntryIterator implements Iterator, j$.util.Iterator {
    public Iterator<Map.Entry> entryIterator;
    public boolean canRemove;
    public int index;
    public final HybridArrayMap owner;

    public MergedEntryIterator(final HybridArrayMap owner) {
        this.owner = owner;
        this.index = -1;
    }

    /**
     * Created on first use, so a map whose overflow is never reached never allocates this
     * iterator.
     */
    public Iterator<Map.Entry> getEntryIterator() {
        if (this.entryIterator == null) {
            this.entryIterator = this.owner.overflowEntries.entrySet().iterator();
        }
        return this.entryIterator;
    }

    public boolean hasNext() {
        // Checking isEmpty first avoids creating the overflow iterator when there is nothing in
        // it.
        return this.index + 1 < this.owner.arrayEntries.size() || (!this.owner.overflowEntries.isEmpty() && this.getEntryIterator().hasNext());
    }

    @Override
    public Object next() {
        this.canRemove = true;
        // index keeps growing past the array size during the overflow phase, so every later call
        // continues to fall through to the overflow iterator.
        if (++this.index < this.owner.arrayEntries.size()) {
            return this.owner.arrayEntries.get(this.index);
        }
        return this.getEntryIterator().next();
    }

    public void remove() {
        // A second remove without an intervening next fails the same way, because the flag is
        // cleared below.
        if (!this.canRemove) {
            throw new IllegalStateException("remove() was called before next()");
        }
        this.canRemove = false;
        HybridArrayMap owner = this.owner;
        int count = HybridArrayMap.modCount;
        // Called before either kind of removal.
        owner.ensureMutable();
        if (this.index < this.owner.arrayEntries.size()) {
            owner = this.owner;
            // Decrementing index after removing the slot makes the next call return the entry that
            // shifted into that slot. For example, removing at index 0 leaves index at -1, so next
            // returns the new element 0.
            owner.removeArrayEntry(this.index--);
        }
        else {
            this.getEntryIterator().remove();
        }
    }

    @Override
    public void forEachRemaining(Consumer consumer) {
        // Both overloads run the desugared default implementation, which loops hasNext and next.
        Iterator$_CC.$default$forEachRemaining(this, consumer);
    }

    @Override
    public void forEachRemaining(java.util.function.Consumer consumer) {
        // Converts the platform Consumer into the j$ Consumer type before delegating.
        Iterator$_CC.$default$forEachRemaining(this, Consumer$VivifiedWrapper.convert(consumer));
    }
}
