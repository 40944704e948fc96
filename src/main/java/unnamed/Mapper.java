package unnamed;

/**
 * A functional interface (callback) that transforms a {@link SingleSource} into another type.
 * @param <T> the input value type
 * @param <R> the output value type
 */
@FunctionalInterface
public interface Mapper<T, R> {

    /**
     * Applies a function to the source and returns a converted value.
     * @param t the value to convert
     * @return the converted value
     */
    @NonNull R apply(@NonNull SingleSource<T> t);
}
