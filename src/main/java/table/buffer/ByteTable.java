package table.buffer;

import androidx.activity.x_2;

import java.nio.ByteBuffer;

/**
 * Reads fields from a table stored in a ByteBuffer, using a vtable whose first short gives its
 * byte length.
 */
public class ByteTable {
    public int vtableStart, vtableOffset, vtableSize;
    public ByteBuffer buffer;

    public ByteTable() {
        if (x_2.j == null)
            x_2.j = new x_2();
    }

    // Points this table at the given position; the vtable lies at a signed offset stored there.
    public final void reset(int position, ByteBuffer bb) {
        this.buffer = bb;
        if (this.buffer != null) {
            vtableStart = position;
            vtableOffset = this.buffer.getInt(position);
            // The stored int is subtracted, so a positive value places the vtable before the table
            // position.
            vtableOffset = vtableStart - vtableOffset;
            vtableSize = this.buffer.getShort(vtableOffset);
        } else {
            // With no buffer, every field is zero, so getShortField returns 0 for any non-negative
            // offset.
            vtableStart = vtableOffset = vtableSize = 0;
        }
    }

    // Returns the vtable entry at the given offset, or 0 when it lies beyond the vtable.
    public final int getShortField(int off) {
        return off < vtableSize ? buffer.getShort(vtableOffset + off) : 0;
    }
}
