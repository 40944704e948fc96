/*
 * Stores the subscription on subscribe and passes it to the two-argument callbacks for every item
 * and every error. It requests Long.MAX_VALUE at once, so the source is never held back and may
 * emit as fast as it produces. Completion is ignored.
 */
package unnamed;

import org.reactivestreams.Subscription;

import io.reactivex.rxjava3.core.FlowableSubscriber;

/**
 * Subscriber of a request that hands its subscription to each callback, so the caller can track
 * and cancel it.
 */
public abstract class ResponseCallback<T> implements FlowableSubscriber<T> {
    public Subscription subscription;

    public abstract void onNext(T t, Subscription subscription);

    public abstract void onError(Throwable throwable, Subscription subscription);

    @Override
    public void onSubscribe(Subscription subscription) {
        this.subscription = subscription;
        subscription.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
        onNext(t, subscription);
    }

    @Override
    public void onError(Throwable throwable) {
        onError(throwable, subscription);
    }

    @Override
    public void onComplete() {
    }
}
