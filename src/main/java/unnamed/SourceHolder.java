package unnamed;

import io.reactivex.rxjava3.annotations.NonNull;

/**
 * Exposes the source of the current sequence.
 *
 * @param <T> the value type emitted
 */
public interface SourceHolder<T> {

    /**
     * Returns the source of the current sequence.
     * @return the source of the current sequence
     */
    @NonNull
    Subscribable<T> source();

}
