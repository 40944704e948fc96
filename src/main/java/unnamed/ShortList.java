/*
 * List of short values backed by a short array and built on PrimitiveList; sizeOf measures an
 * array by its length, and add and toArray work through the base class's size, capacity and copy
 * helpers.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ShortList extends PrimitiveList<short[]> {
    @NonNull
    public final short[] data;

    public ShortList(int initialCapacity) {
        super(initialCapacity);
        data = new short[initialCapacity];
    }

    public final void add(short value) {
        short[] data = this.data;
        int index = size();
        ensureCapacity(index + 1);
        data[index] = value;
    }

    @NonNull
    public final short[] toArray() {
        return copyInto(this.data, new short[capacity()]);
    }

    @Override
    public int sizeOf(@NonNull short[] array) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        return array.length;
    }
}
