package unnamed;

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
    @NonNullValue
    Subscribable<T> source();

}
