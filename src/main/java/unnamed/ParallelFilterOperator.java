/*
 * Parallel filter stage. subscribe wraps each rail's subscriber in a filtering subscriber and
 * subscribes the wrappers to the source, which keeps the same parallelism. When a downstream
 * supports tryOnNext, the conditional variant is used. Each wrapper tests items against the
 * predicate, and a rejected item makes the wrapper request one replacement from upstream. When the
 * predicate throws, the error handler chooses for that item whether to stop the rail, skip the
 * item, retry the test, or fail the rail.
 */
package unnamed;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;
import io.reactivex.rxjava3.parallel.ParallelFailureHandling;

import java.util.Objects;

public final class ParallelFilterOperator<T> extends AbstractFlowable<T> {

    public final AbstractFlowable<T> source;

    public final ItemPredicate<? super T> predicate;

    public final BiFunction<? super Long, ? super Throwable, ParallelFailureHandling> errorHandler;

    public ParallelFilterOperator(
            AbstractFlowable<T> source,
            ItemPredicate<? super T> predicate,
            BiFunction<? super Long, ? super Throwable, ParallelFailureHandling> errorHandler
    ) {
        this.source = source;
        this.predicate = predicate;
        this.errorHandler = errorHandler;
    }

    @Override
    public int parallelism() {
        return source.parallelism();
    }

    @Override
    public void subscribe(Subscriber<? super T>[] subscribers) {

        // The plugin hook may substitute the subscriber array, so validation and wrapping use what
        // it returns.
        subscribers = RxJavaPlugins.onSubscribe(this, subscribers);

        // When validation rejects the array, nothing is subscribed to the source.
        if (!validate(subscribers)) {
            return;
        }

        int n = subscribers.length;

        @SuppressWarnings("unchecked")
        Subscriber<? super T>[] parents = new Subscriber[n];

        for (int i = 0; i < n; i++) {
            Subscriber<? super T> a = subscribers[i];
            // Conditional downstreams get a wrapper that forwards through tryOnNext, so a
            // downstream that refuses an item also causes a replacement request.
            if (a instanceof ConditionalSubscriber) {
                parents[i] = new ConditionalFilterSubscriber<>((ConditionalSubscriber<? super T>) a, predicate, errorHandler);
            } else {
                parents[i] = new FilterSubscriber<>(a, predicate, errorHandler);
            }
        }

        source.subscribe(parents);
    }

    public abstract static class BaseFilterSubscriber<T> implements ConditionalSubscriber<T>, Subscription {

        public final ItemPredicate<? super T> predicate;

        public final BiFunction<? super Long, ? super Throwable, ParallelFailureHandling> errorHandler;

        /**
         * Set only in onSubscribe. request and cancel delegate to it, so they rely on onSubscribe
         * having run first.
         */
        public Subscription upstream;

        /**
         * Set by the first onError or onComplete. Items after that are rejected, and later errors
         * go to the global hook instead of the downstream.
         */
        public boolean done;

        public BaseFilterSubscriber(
                ItemPredicate<? super T> predicate,
                BiFunction<? super Long, ? super Throwable, ParallelFailureHandling> errorHandler
        ) {
            this.predicate = predicate;
            this.errorHandler = errorHandler;
        }

        @Override
        public final void request(long n) {
            upstream.request(n);
        }

        @Override
        public final void cancel() {
            upstream.cancel();
        }

        @Override
        public final void onNext(T t) {
            if (!tryOnNext(t)) {
                if (!done) {
                    upstream.request(1);
                }
            }
        }
    }

    public static final class FilterSubscriber<T> extends BaseFilterSubscriber<T> {

        public final Subscriber<? super T> actual;

        public FilterSubscriber(Subscriber<? super T> actual, ItemPredicate<? super T> predicate, BiFunction<? super Long, ? super Throwable, ParallelFailureHandling> errorHandler) {
            super(predicate, errorHandler);
            this.actual = actual;
        }

        @Override
        public boolean tryOnNext(T t) {
            if (done) {
                return false;
            }

            // Pre-incremented before each handler call, so the handler sees 1 on the first failure
            // of this item and 2 after one RETRY.
            long retries = 0;

            for (;;) {
                boolean b;

                try {
                    b = predicate.test(t);
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);

                    ParallelFailureHandling h;

                    try {
                        // A null handler result raises NullPointerException inside this try. The
                        // catch below then fails the rail with a CompositeException of the
                        // predicate error and that NullPointerException.
                        h = Objects.requireNonNull(errorHandler.apply(++retries, ex), "The errorHandler returned a null ParallelFailureHandling");
                    } catch (Throwable exc) {
                        Exceptions.throwIfFatal(exc);
                        cancel();
                        onError(new CompositeException(ex, exc));
                        return false;
                    }

                    // STOP cancels upstream and completes the rail normally. SKIP drops the item,
                    // and onNext requests a replacement. RETRY runs the test again on the same
                    // item.
                    switch (h) {
                        case STOP:
                            cancel();
                            onComplete();
                            return false;
                        case SKIP:
                            return false;
                        case RETRY:
                            continue;
                        default:
                            // Any other value cancels upstream and fails the rail with the
                            // predicate's exception.
                            cancel();
                            onError(ex);
                            return false;
                    }
                }

                if (!b) {
                    return false;
                }
                // Returning true tells onNext not to request a replacement, since the item used up
                // one unit of downstream demand.
                actual.onNext(t);
                return true;
            }
        }

        @Override
        public void onSubscribe(Subscription s) {
            // Only the first accepted subscription is stored. The downstream then gets this
            // wrapper, so its request and cancel calls reach upstream through the delegating
            // methods.
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;

                actual.onSubscribe(this);
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            actual.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            actual.onComplete();
        }
    }

    public static final class ConditionalFilterSubscriber<T> extends BaseFilterSubscriber<T> {

        public final ConditionalSubscriber<? super T> actual;

        public ConditionalFilterSubscriber(ConditionalSubscriber<? super T> actual, ItemPredicate<? super T> predicate, BiFunction<? super Long, ? super Throwable, ParallelFailureHandling> errorHandler) {
            super(predicate, errorHandler);
            this.actual = actual;
        }

        @Override
        public boolean tryOnNext(T t) {
            if (done) {
                return false;
            }

            long retries = 0;

            for (;;) {
                boolean b;

                try {
                    b = predicate.test(t);
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);

                    ParallelFailureHandling h;

                    try {
                        h = Objects.requireNonNull(errorHandler.apply(++retries, ex), "The errorHandler returned a null ParallelFailureHandling");
                    } catch (Throwable exc) {
                        Exceptions.throwIfFatal(exc);
                        cancel();
                        onError(new CompositeException(ex, exc));
                        return false;
                    }

                    switch (h) {
                        case STOP:
                            cancel();
                            onComplete();
                            return false;
                        case SKIP:
                            return false;
                        case RETRY:
                            continue;
                        default:
                            cancel();
                            onError(ex);
                            return false;
                    }
                }

                // Returns false if either the predicate or the downstream rejects the item, and
                // onNext then requests one more item.
                return b && actual.tryOnNext(t);
            }
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;

                actual.onSubscribe(this);
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            actual.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            actual.onComplete();
        }
    }
}
