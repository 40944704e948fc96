package unnamed;

/**
 * A simplified queue interface.
 *
 * @param <T> the contained value type
 */
public interface SimpleQueue2<T> {

  /**
   * Offer a value.
   *
   * @param value to offer, not null
   * @return true if successfully
   */
  boolean offer(@NonNullArg T value);

  /**
   * Offers two values at once.
   *
   * @param first value to offer, not null
   * @param second value to offer, not null
   * @return true if successful
   */
  boolean offer(@NonNullArg T first, @NonNullArg T second);

  /**
   * Retrieves and removes the head of this queue.
   *
   * @return the head of this queue
   */
  @NullableResult
  T poll() throws Throwable;

  /**
   * Returns {@code true} if this queue contains no elements.
   *
   * @return {@code true} if this queue contains no elements
   */
  boolean isEmpty();

  /** Removes all of the elements from this queue. */
  void clear();
}
