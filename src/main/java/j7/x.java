/*
 * A growable list of primitive ints that can also be used as a boxed List of Integer through
 * AbstractProtobufList. Elements sit in the array o, and p counts how many are in use; slots from
 * p onward are spare capacity. Each mutating method calls ensureIsMutable, so a list that has been
 * made immutable rejects changes. Growth allocates count * 3 / 2 + 1 slots. addAll from another x
 * copies the arrays directly instead of boxing each value.
 */
package j7;

import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;

import com.google.crypto.tink.shaded.protobuf.AbstractProtobufList;
import com.google.crypto.tink.shaded.protobuf.Internal;
import com.google.crypto.tink.shaded.protobuf.PrimitiveNonBoxingCollection;

public final class x extends AbstractProtobufList implements RandomAccess, PrimitiveNonBoxingCollection {
    static {
        new x(new int[0], 0).makeImmutable();
    }

    /**
     * Backing array. Only entries 0 to p - 1 are elements.
     */
    public int[] o;
    /**
     * Element count. Valid indices run from 0 to p - 1.
     */
    public int p;

    /**
     * Starts with room for 10 ints and no elements.
     */
    public x() {
        this(new int[10], 0);
    }

    /**
     * Uses the given array as it is, without copying. count says how many leading entries are
     * elements.
     */
    public x(int[] array, int count) {
        this.o = array;
        this.p = count;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only another x takes the fast path that compares the int arrays directly. Any other
        // object goes to the superclass equals.
        if (!(other instanceof x)) {
            return super.equals(other);
        }
        x otherList = (x) other;
        if (this.p != otherList.p) {
            return false;
        }
        int[] otherArray = otherList.o;
        for (int index = 0; index < this.p; index++) {
            if (this.o[index] != otherArray[index]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Same formula as List.hashCode over Integer elements, since an Integer hashes to its own
        // value. Example: [1, 2] gives (31 + 1) * 31 + 2 = 994.
        int hash = 1;
        for (int index = 0; index < this.p; index++) {
            hash = (hash * 31) + this.o[index];
        }
        return hash;
    }

    @Override
    public final Internal.ProtobufList mutableCopyWithCapacity(int capacity) {
        // The copy keeps the same count and has capacity slots. A capacity below p throws
        // IllegalArgumentException.
        if (capacity >= this.p) {
            return new x(Arrays.copyOf(this.o, capacity), this.p);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final Object get(int index) {
        // Boxes the value; getInt does the range check.
        return Integer.valueOf(getInt(index));
    }

    public final int getInt(int index) {
        ensureIndexInRange(index);
        return this.o[index];
    }

    @Override
    public final int size() {
        return this.p;
    }

    @Override
    public final Object set(int index, Object element) {
        // Unboxing runs before ensureIsMutable(), so a null or non-Integer element throws before
        // the ensureIsMutable() check.
        int value = ((Integer) element).intValue();
        ensureIsMutable();
        ensureIndexInRange(index);
        int[] array = this.o;
        int previous = array[index];
        array[index] = value;
        return Integer.valueOf(previous);
    }

    @Override
    public final boolean add(Object element) {
        addInt(((Integer) element).intValue());
        return true;
    }

    @Override
    public final void add(int index, Object element) {
        int value = ((Integer) element).intValue();
        ensureIsMutable();
        // index may equal p, which appends at the end.
        if (index < 0 || index > this.p) {
            throw new IndexOutOfBoundsException(makeOutOfBoundsExceptionMessage(index));
        }
        int[] array = this.o;
        // With spare room, the tail shifts right by one in place. Otherwise a bigger array
        // receives the head and the tail one slot apart, which leaves the gap at index.
        if (this.p < array.length) {
            System.arraycopy(array, index, array, index + 1, this.p - index);
        } else {
            // Example: a full list of 10 grows to 16 slots.
            int[] grown = new int[((this.p * 3) / 2) + 1];
            System.arraycopy(array, 0, grown, 0, index);
            System.arraycopy(this.o, index, grown, index + 1, this.p - index);
            this.o = grown;
        }
        this.o[index] = value;
        this.p++;
        this.modCount++;
    }

    @Override
    public final Object remove(int index) {
        ensureIsMutable();
        ensureIndexInRange(index);
        int[] array = this.o;
        Object removed = Integer.valueOf(array[index]);
        // Removing the last element needs no shift; only the count drops.
        if (index < this.p - 1) {
            System.arraycopy(array, index + 1, array, index, (this.p - index) - 1);
        }
        this.p--;
        this.modCount++;
        return removed;
    }

    public final void addInt(int value) {
        ensureIsMutable();
        int count = this.p;
        // Grows only when the list is full. A list with zero capacity grows to 1 slot.
        if (count == this.o.length) {
            int[] grown = new int[((count * 3) / 2) + 1];
            System.arraycopy(this.o, 0, grown, 0, this.p);
            this.o = grown;
        }
        int[] array = this.o;
        int position = this.p;
        this.p = position + 1;
        array[position] = value;
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        ensureIsMutable();
        if (toIndex < fromIndex) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        System.arraycopy(this.o, toIndex, this.o, fromIndex, this.p - toIndex);
        this.p -= toIndex - fromIndex;
        this.modCount++;
    }

    @Override
    public final boolean remove(Object element) {
        ensureIsMutable();
        for (int index = 0; index < this.p; index++) {
            // element.equals receives the boxed int, so only an Integer with the same value
            // matches, and only the first match is removed. A null element on a non-empty list
            // throws NullPointerException.
            if (element.equals(this.o[index])) {
                System.arraycopy(this.o, index + 1, this.o, index, (this.p - index) - 1);
                this.p--;
                this.modCount++;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean addAll(Collection collection) {
        ensureIsMutable();
        Objects.requireNonNull(collection);
        // Any collection that is not an x goes to the superclass addAll.
        if (!(collection instanceof x)) {
            return super.addAll(collection);
        }
        x otherList = (x) collection;
        int added = otherList.p;
        if (added == 0) {
            return false;
        }
        // Keeps p + added from overflowing int. If the total would pass Integer.MAX_VALUE,
        // OutOfMemoryError is thrown before anything is copied.
        if (Integer.MAX_VALUE - this.p < added) {
            throw new OutOfMemoryError();
        }
        int newCount = this.p + added;
        // Grows to exactly newCount, leaving no spare room.
        if (newCount > this.o.length) {
            this.o = Arrays.copyOf(this.o, newCount);
        }
        // Adding a list to itself also works: added and otherList.p were read before the count
        // changed, and after a grow otherList.o is the new array, which holds the same values.
        System.arraycopy(otherList.o, 0, this.o, this.p, otherList.p);
        this.p = newCount;
        this.modCount++;
        return true;
    }

    public final void ensureIndexInRange(int index) {
        if (index < 0 || index >= this.p) {
            throw new IndexOutOfBoundsException(makeOutOfBoundsExceptionMessage(index));
        }
    }

    /**
     * Example: index 5 on a list of 3 gives "Index:5, Size:3".
     */
    public final String makeOutOfBoundsExceptionMessage(int index) {
        return "Index:" + index + ", Size:" + this.p;
    }
}
