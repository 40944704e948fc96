/*
 * Declares state checks, a timeout and a cause, and a method that hands a T value to a
 * reactive-streams Subscriber of U.
 */
package unnamed;

import org.reactivestreams.Subscriber;

public interface AsyncOperation<T, U> {
     boolean isEmpty();

     boolean isClosed();

     boolean isFull();

     long getTimeout();

     Throwable getCause();

     boolean resumeWith(Subscriber<? super U> subscriber, T value);

     long delayBy(long realSize);

     int pollAt(int index);
}
