/*
 * Immutable list over the first size slots of a backing array, which is kept without copying.
 * EMPTY is the shared zero-length instance.
 */
package app.di;

import java.util.Objects;

public final class RegularImmutableList extends GpuSharpenFilter {
    public static final RegularImmutableList EMPTY;
    public final transient Object[] elements;
    public final transient int size;

    @Override
    public final Object get(int index) {
        // The index is checked against size, not against the array length, so slots past size stay
        // hidden. A null slot throws NullPointerException.
        Preconditions.checkElementIndex(index, this.size);
        Object obj = this.elements[index];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final int internalLength() {
        return this.size;
    }

    @Override
    public final void copyIntoArray(Object[] objArr) {
        // Copies only the first size elements, so the destination array must have at least size
        // slots.
        System.arraycopy(this.elements, 0, objArr, 0, this.size);
    }

    @Override
    public final int size() {
        return this.size;
    }

    static {
        EMPTY = new RegularImmutableList(0, new Object[0]);
    }

    public RegularImmutableList(int size, Object[] objArr) {
        this.elements = objArr;
        this.size = size;
    }
}
