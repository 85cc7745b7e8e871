/*
 * Hash set fixed at construction. elements keeps the members in order for iteration, copying and
 * size. table is an open-addressing array probed with mask for membership. hashCode is stored
 * precomputed. Iteration goes through a RegularImmutableList over elements that is created on
 * first use and then cached in asList.
 */
package app.di;

import java.util.Iterator;

public final class RegularImmutableSet extends ImmutableSet {
    public final transient Object[] elements;
    public final transient int hashCode;
    public final transient Object[] table;
    public final transient int mask;
    public final transient int count;
    public static final Object[] EMPTY_ARRAY;

    public static final RegularImmutableSet EMPTY;

    @Override
    public final boolean contains(Object obj) {
        // A null argument or an empty table returns false before any hashing, which is how EMPTY
        // answers every query.
        if (obj != null) {

            Object[] objArr = this.table;
            if (objArr.length != 0) {

                // Spread the hash bits, then probe the table linearly.
                int hash = (int) (((long) Integer.rotateLeft((int) ((-862048943L) * ((long) obj.hashCode())), 15)) * 461845907L);
                while (true) {
                    // mask must be below the table length to keep the probe in bounds. With an
                    // 8-slot table and mask 7, hash 13 starts at slot 5, then tries 6 and 7, then
                    // wraps to 8 & 7 = 0.
                    int i2 = mask & hash;
                    Object obj2 = objArr[i2];
                    // An empty slot ends the search, so the table must keep at least one null
                    // slot, or a search for an absent element never stops.
                    if (obj2 == null) {
                        return false;
                    }
                    if (obj2.equals(obj)) {
                        return true;
                    }

                    hash = i2 + 1;
                }
            }
        }
        return false;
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
        return this.count;
    }

    @Override
    public final UnmodifiableIterator listIterator() {
        // asList is built on first use and reused after that. Concurrent first calls may each
        // build one, and both wrap the same elements array.
        GpuSharpenFilter list = this.asList;
        if (list == null) {
            list = createAsList();
            this.asList = list;
        }
        return list.listIterator(0);
    }

    public final RegularImmutableList createAsList() {
        ListCache cache = GpuSharpenFilter.cache;
        // A count of zero reuses the shared EMPTY list. Otherwise the list covers elements limited
        // to count.
        return this.count == 0 ? RegularImmutableList.EMPTY : new RegularImmutableList(this.count, this.elements);
    }

    static {
        EMPTY_ARRAY = new Object[0];
        // EMPTY has mask 0 and an empty table, so contains returns false at the table-length
        // check.
        EMPTY = new RegularImmutableSet(0, 0, 0, RegularImmutableSet.EMPTY_ARRAY, RegularImmutableSet.EMPTY_ARRAY);
    }

    @Override
    public final void copyIntoArray(Object[] objArr) {
        System.arraycopy(this.elements, 0, objArr, 0, this.count);
    }

    @Override
    public final int hashCode() {
        return this.hashCode;
    }

    @Override
    public final Iterator iterator() {
        GpuSharpenFilter list = this.asList;
        if (list == null) {
            list = createAsList();
            this.asList = list;
        }
        return list.listIterator(0);
    }

    @Override
    public final int size() {
        return this.count;
    }

    /**
     * Both arrays are stored without copying. table must follow the same hash spreading and mask
     * probing that contains uses, or present elements may not be found.
     */
    public RegularImmutableSet(int hashCodeToCopy, int mask, int count, Object[] elements, Object[] table) {
        this.elements = elements;
        this.hashCode = hashCodeToCopy;
        this.table = table;
        this.mask = mask;
        this.count = count;
    }
}
