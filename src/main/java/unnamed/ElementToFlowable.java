/*
 * Collects the last item of a Flowable. The subscriber requests every item from the source up
 * front and keeps only the most recent one in a single field. At completion it hands that item to
 * DeferredScalarSubscription, which emits it once downstream has requested.
 */
package unnamed;

import io.reactivex.rxjava3.internal.subscriptions.DeferredScalarSubscription;
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;

/**
 * Emits only the last item of the source, or completes empty if the source had none.
 *
 * @param <T> the value type
 */
public final class ElementToFlowable<T> extends AbstractFlowableWithUpstream<T, T> {

    public ElementToFlowable(Flowable<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        source.subscribe(new ToFlowableSubscriber<T>(s));
    }

    public static final class ToFlowableSubscriber<T> extends DeferredScalarSubscription<T> implements FlowableSubscriber<T> {

        private static final long serialVersionUID = -5467847744262967226L;

        public Subscription upstream;

        public ToFlowableSubscriber(Subscriber<? super T> downstream) {
            super(downstream);
        }

        @Override
        public void cancel() {
            // upstream is assigned before downstream receives this subscription, so it is set by
            // the time cancel can be called.
            super.cancel();
            upstream.cancel();
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;

                downstream.onSubscribe(this);

                // The request is unbounded because only the final item matters, and storage stays
                // at one field however long the source is.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            value = t;
        }

        @Override
        public void onError(Throwable t) {
            // The stored item is dropped on failure; only the error goes downstream.
            value = null;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            T v = value;
            if (v != null) {
                // A null stored value means no item arrived, since onNext replaces it with each
                // item.
                complete(v);
            } else {
                downstream.onComplete();
            }
        }
    }
}
