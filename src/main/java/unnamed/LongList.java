/*
 * Appends long values to a backing array whose capacity is fixed in the constructor; c reports an
 * array's length to the od0 base class, and toArray fills a new array of length f() through g.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class LongList extends od0<long[]> {
    @NotNull
    public final long[] elements;

    public LongList(int size) {
        super(size);
        this.elements = new long[size];
    }

    public final void add(long value) {
        long[] values = this.elements;
        int position = b();
        e(position + 1);
        values[position] = value;
    }

    @Override
    public int c(@NotNull long[] array) {
        return array.length;
    }

    @NotNull
    public final long[] toArray() {
        return g(this.elements, new long[f()]);
    }
}
