/*
 * Handles list-valued message fields addressed by raw memory offsets through UnsafeAccess.
 * makeImmutable swaps a field's list for a read-only form, and mergeList appends another message's
 * list to this one. Both read the current list at the offset and pick a strategy by its concrete
 * kind (lazy, already unmodifiable, primitive proto list, or plain). Any replacement is written
 * back to the same offset.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListFieldSchema extends ListSchemaBase {
    /**
     * Runtime class of the JDK's unmodifiable wrapper, used to recognise lists that are already
     * read-only so they are neither wrapped again nor appended to in place.
     */
    public static final Class<?> UNMODIFIABLE_LIST_CLASS = Collections.unmodifiableList(Collections.emptyList()).getClass();

    @Override
    public final void makeImmutable(Object message, long offset) {
        List list = (List) UnsafeAccess.getObject(message, offset);
        List immutableList;
        if (list instanceof LazyList) {
            immutableList = ((LazyList) list).getUnmodifiableView();
        } else {
            if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list.getClass())) {
                return;
            }
            // Primitive proto lists are frozen in place instead of wrapped, so the field keeps its
            // specialised type; the early return skips the write-back because the field still
            // holds the same object.
            if ((list instanceof PrimitiveCollection) && (list instanceof ProtoList)) {
                ProtoList protoList = (ProtoList) list;
                if (protoList.isModifiable()) {
                    protoList.makeImmutable();
                }
                return;
            }
            immutableList = Collections.unmodifiableList(list);
        }
        UnsafeAccess.memory.putObject(message, offset, immutableList);
    }

    @Override
    public final <E> void mergeList(Object message, Object other, long offset) {
        List list = (List) UnsafeAccess.getObject(other, offset);
        int size = list.size();
        List target = (List) UnsafeAccess.getObject(message, offset);
        // A non-empty target must be mutable before appending, so read-only kinds are copied into
        // a new list sized for both contents and written back; an already modifiable list is used
        // as is.
        if (!target.isEmpty()) {
            if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(target.getClass())) {
                ArrayList arrayList = new ArrayList(target.size() + size);
                arrayList.addAll(target);
                UnsafeAccess.memory.putObject(message, offset, arrayList);
                target = arrayList;
            } else if (target instanceof UnmodifiableLazyList) {
                MutableLazyList mutableList = new MutableLazyList(target.size() + size);
                mutableList.addAll(mutableList.size(), (UnmodifiableLazyList) target);
                UnsafeAccess.memory.putObject(message, offset, mutableList);
                target = mutableList;
            } else if ((target instanceof PrimitiveCollection) && (target instanceof ProtoList)) {
                ProtoList protoList = (ProtoList) target;
                if (!protoList.isModifiable()) {
                    target = protoList.mutableCopyWithCapacity(target.size() + size);
                    UnsafeAccess.memory.putObject(message, offset, target);
                }
            }
        } else {
            if (target instanceof LazyList) {
                target = new MutableLazyList(size);
            } else if ((target instanceof PrimitiveCollection) && (target instanceof ProtoList)) {
                target = ((ProtoList) target).mutableCopyWithCapacity(size);
            } else {
                target = new ArrayList(size);
            }
            UnsafeAccess.memory.putObject(message, offset, target);
        }
        // Example: target [x] and other [a, b] give [x, a, b], kept in the field. An empty target
        // instead ends with the field holding other's own list object, and the list allocated
        // above is dropped.
        int targetSize = target.size();
        int otherSize = list.size();
        if (targetSize > 0 && otherSize > 0) {
            target.addAll(list);
        }
        if (targetSize > 0) {
            list = target;
        }
        UnsafeAccess.memory.putObject(message, offset, list);
    }
}
