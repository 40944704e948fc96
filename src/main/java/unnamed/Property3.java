package unnamed;

import kotlin.Unit;

/**
 * Represents a read-write property.
 *
 * @param <T> the type of the receiver passed to {@link #set}
 * @param <V> the property value type
 */
public interface Property3<T, V> extends Getter<T, V>, Property2<V> {
    /**
     * The setter of this property.
     */
    @NonNullResult
    Property3.Setter<T, V> getSetter();

    void set(T receiver, V value);

    /**
     * A setter is both a property setter and a three-argument consumer of receiver and value
     * returning Unit.
     */
    interface Setter<T, V> extends Property2.Setter<V>, TriConsumer<T, V, Unit> {}
}
