/*
 * Turns a factory of iterators into an Iterable whose elements pair each value with its zero-based
 * position as Kotlin's IndexedValue. Each iterator call invokes the factory again, so the sequence
 * can be walked repeatedly when the factory returns a fresh iterator.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

import java.util.Iterator;
import kotlin.collections.IndexedValue;
import kotlin.collections.IndexingIterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class IteratorFactoryIterable<T> implements Iterable<IndexedValue<? extends T>>, KMappedMarker {

    @NotNull
    public final Function0<Iterator<T>> iteratorFactory;

    public IteratorFactoryIterable(@NotNull Function0<? extends Iterator<? extends T>> iteratorFactory) {
        Intrinsics.checkNotNullParameter(iteratorFactory, "iteratorFactory");
        // The cast only changes the declared generic type; the stored function is the one passed
        // in.
        this.iteratorFactory = (Function0<Iterator<T>>) (Function0) iteratorFactory;
    }

    @NotNull
    @Override
    public Iterator<IndexedValue<? extends T>> iterator() {
        return (Iterator) new IndexingIterator<T>(this.iteratorFactory.invoke());
    }
}
