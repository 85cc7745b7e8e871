/*
 * Immutable set of exactly one element, with size, iteration, hash code, text form and membership
 * all taken directly from that element.
 */
package app.di;

import java.util.Iterator;

import text.Strings;

public final class SingletonImmutableSet extends ImmutableSet {
    public final transient Object element;

    @Override
    public final String toString() {
        return Strings.concat("[", this.element.toString(), "]");
    }

    @Override
    public final void copyIntoArray(Object[] objArr) {
        // Writes only slot 0, so the array needs at least one slot.
        objArr[0] = this.element;
    }

    @Override
    public final boolean contains(Object obj) {
        // equals is called on the stored element, so a null element makes this method, hashCode
        // and toString throw NullPointerException.
        return this.element.equals(obj);
    }

    @Override
    public final UnmodifiableIterator listIterator() {
        return new SingletonIterator(this.element);
    }

    @Override
    public final int hashCode() {
        return this.element.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return new SingletonIterator(this.element);
    }

    @Override
    public final int size() {
        return 1;
    }

    public SingletonImmutableSet(Object obj) {
        this.element = obj;
    }
}
