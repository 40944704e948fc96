/*
 * Callback contract for subscription, each value, errors and completion. The first three calls
 * also receive the RxJava InnerQueuedObserver involved.
 */
package unnamed;

import io.reactivex.rxjava3.internal.observers.InnerQueuedObserver;

public interface InnerObserverListener<T> {
    void onSubscribe(InnerQueuedObserver<T> queuedObserver);

    /**
     * 自定义的onNext
     */
    void onNext(InnerQueuedObserver<T> observer, T value);

    /**
     * 自定义的onError
     */
    void onError(InnerQueuedObserver<T> observer, Throwable throwable);

    void onComplete();
}
