/*
 * Wraps a Kotlin Sequence so that iterating it yields each element paired with its zero-based
 * position. Each call to iterator() gets a fresh iterator from the wrapped sequence and starts
 * counting at 0. The wrapper can therefore be iterated as often as the wrapped sequence allows.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

import java.util.Iterator;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

/**
 * A sequence which returns the value together with its index.
 */
public final class IndexingSequence<T> implements Sequence<IndexedValue<? extends T>> {
    @NotNull
    public final Sequence<T> sequence;
    
    public IndexingSequence(@NotNull Sequence<? extends T> sequence) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        this.sequence = (Sequence<T>) sequence;
    }
    
    @Override
    @NotNull
    public Iterator<IndexedValue<? extends T>> iterator() {
        return new IndexingIterator<T>(this);
    }

    // 返回被包装的序列
    public static <T> Sequence<T> sourceOf(IndexingSequence<T> sequence) {
        return sequence.sequence;
    }

    // 内部迭代器类
    private static class IndexingIterator<T> implements Iterator<IndexedValue<? extends T>>, KMappedMarker {
        public int index = 0;
        public final Iterator<T> iterator;

        public IndexingIterator(IndexingSequence<T> outer) {
            this.iterator = sourceOf(outer).iterator();
        }

        public final int getIndex() {
            return index;
        }

        public final void setIndex(int index) {
            this.index = index;
        }

        public final Iterator<T> getIterator() {
            return iterator;
        }

        @Override
        public boolean hasNext() {
            return iterator.hasNext();
        }

        @Override
        public IndexedValue<T> next() {
            // The index is taken and advanced before the element is read. After Integer.MAX_VALUE
            // elements it wraps to a negative value and throwIndexOverflow is raised. It also
            // advances when iterator.next() throws.
            int index = this.index;
            this.index = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            T nextElement = iterator.next();
            return new IndexedValue<T>(index, nextElement);
        }

        @Override
        public void remove() {
            // Removal is never passed on to the wrapped iterator.
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
