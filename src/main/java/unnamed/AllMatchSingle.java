/*
 * Reduces a Flowable to a single Boolean that is true when every item satisfies the predicate and
 * false at the first item that doesn't. subscribeActual wraps the downstream in
 * AllMatchSubscriber, which requests all items, tests each one, and on the first failure cancels
 * upstream and completes with false. A source that completes first, even an empty one, yields
 * true. The done flag keeps later signals from reaching downstream once a result or error has been
 * sent.
 */
package unnamed;

import io.reactivex.rxjava3.internal.subscriptions.DeferredScalarSubscription;
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;

public final class AllMatchSingle<T> extends AbstractFlowableWithUpstream<T, Boolean> {
    public final ItemPredicate<? super T> predicate;

    public AllMatchSingle(Flowable<T> source, ItemPredicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Subscriber<? super Boolean> s) {
        this.source.subscribe(new AllMatchSubscriber<>(s, this.predicate));
    }

    public static final class AllMatchSubscriber<T> extends DeferredScalarSubscription<Boolean> implements FlowableSubscriber<T> {
        private static final long serialVersionUID = -3521127104134758517L;
        public boolean done;
        public final ItemPredicate<? super T> predicate;
        public Subscription upstream;

        @Override
        public void onSubscribe(Subscription s) {
            // validate rejects a second subscription, so upstream is set once; downstream gets
            // this subscription before the unbounded request, because every item must be tested.
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;
                this.downstream.onSubscribe(this);
                s.request(Long.MAX_VALUE);
            }
        }

        public AllMatchSubscriber(Subscriber<? super Boolean> actual, ItemPredicate<? super T> predicate) {
            super(actual);
            this.predicate = predicate;
        }

        @Override
        public void onNext(T t) {
            if (!this.done) {
                boolean test;
                try {
                    test = this.predicate.test(t);
                } catch (Throwable ex) {
                    // A fatal error is rethrown; otherwise upstream is cancelled and the exception
                    // is reported as the outcome.
                    Exceptions.throwIfFatal(ex);
                    this.upstream.cancel();
                    onError(ex);
                    return;
                }
                if (!test) {
                    this.done = true;
                    this.upstream.cancel();
                    complete(false);
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            // After a result, a late error goes to the global handler instead of downstream.
            if (this.done) {
                RxJavaPlugins.onError(t);
                return;
            }
            this.done = true;
            this.downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (!this.done) {
                this.done = true;
                complete(true);
            }
        }

        @Override
        public void cancel() {
            super.cancel();
            this.upstream.cancel();
        }
    }
}
