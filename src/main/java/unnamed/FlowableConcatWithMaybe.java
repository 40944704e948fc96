/*
 * A ConcatWithSubscriber serves as the main Flowable's subscriber and as the downstream's
 * Subscription, and its OtherObserver relays the Maybe's signals into it. The AtomicInteger it
 * extends is a work-in-progress counter. Whichever signal moves it from 0 owns emission, while the
 * others park their value in the queue or the item slot and raise the counter so the owner's
 * drainLoop picks them up. Emission is bounded by requested against produced, and main items are
 * requested prefetch at a time, then replenished every limit items. An error from either side is
 * kept in errors and cancels the other side.
 */
package unnamed;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;
import io.reactivex.rxjava3.internal.util.AtomicThrowable;
import io.reactivex.rxjava3.operators.SpscArrayQueue;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Merges the items of a Flowable with the success value of a Maybe source
 * (if any) and completes once both sources have completed.
 *
 * @param <T> the value type
 */
public final class FlowableConcatWithMaybe<T> extends AbstractFlowableWithUpstream<T, T> {

    public final MaybeSource<? extends T> other;

    public FlowableConcatWithMaybe(Flowable<T> source, MaybeSource<? extends T> other) {
        super(source);
        this.other = other;
    }

    /**
     * The subscriber is handed downstream as its Subscription before it goes to source.K0 and its
     * otherObserver to other.b, so a request or cancel issued from onSubscribe already has the
     * subscriber to act on.
     */
    @Override
    public void L0(Subscriber<? super T> observer) {
        ConcatWithSubscriber<T> parent = new ConcatWithSubscriber<>(observer);
        observer.onSubscribe(parent);
        source.K0(parent);
        other.b(parent.otherObserver);
    }

    public static final class ConcatWithSubscriber<T> extends AtomicInteger implements FlowableSubscriber<T>, Subscription {

        private static final long serialVersionUID = -4592979584110982903L;

        public final Subscriber<? super T> downstream;

        public final AtomicReference<Subscription> upstreamSubscription;

        public final OtherObserver<T> otherObserver;

        public final AtomicThrowable errors;

        public final AtomicLong requested;

        public T item;

        public volatile SimplePlainQueue<T> queue;

        /**
         * 0 until the Maybe signals; HAS_ITEM means its value waits in item for demand,
         * ITEM_EMITTED means the value was delivered or the Maybe completed empty. Completion
         * requires ITEM_EMITTED.
         */
        public volatile int itemState;

        // values of itemState
        public static final int HAS_ITEM = 1;

        public static final int ITEM_EMITTED = 2;

        /**
         * Set only by cancel; the drain loop checks it first and drops buffered values without
         * signalling downstream.
         */
        public volatile boolean done;

        /**
         * Set by the main Flowable's onComplete, not by the Maybe, whose completion is tracked
         * through itemState instead.
         */
        public volatile boolean otherDone;

        public long produced;

        public final int prefetch;

        /**
         * Replenishment threshold of three quarters of prefetch: with a prefetch of 128 it is 128
         * - 32 = 96, so after 96 main items are consumed, 96 more are requested.
         */
        public final int limit;

        public int consumed;

        public ConcatWithSubscriber(Subscriber<? super T> downstream) {
            this.downstream = downstream;

            this.upstreamSubscription = new AtomicReference<>();
            this.otherObserver = new OtherObserver<>(this);

            this.errors = new AtomicThrowable();
            this.requested = new AtomicLong();

            this.prefetch = Flowable.V();
            this.limit = prefetch - (prefetch >> 2);
        }

        @Override
        public void onSubscribe(Subscription s) {
            SubscriptionHelper.setOnce(upstreamSubscription, s, prefetch);
        }

        @Override
        public void onNext(T t) {
            // Fast path: winning the 0-to-1 transition grants exclusive emission. A value goes
            // straight downstream only when there is demand and nothing is queued ahead of it,
            // which keeps order; otherwise it is queued.
            if (compareAndSet(0, 1)) {
                long p = produced;
                if (requested.get() != p) {
                    SimpleQueue<T> q = queue;
                    if (q == null || q.isEmpty()) {
                        produced = p + 1;
                        downstream.onNext(t);

                        int c = consumed + 1;
                        if (c == limit) {
                            consumed = 0;
                            upstreamSubscription.get().request(c);
                        } else {
                            consumed = c;
                        }
                    } else {
                        q.offer(t);
                    }
                } else {
                    getOrCreateQueue().offer(t);
                }

                // Returning to 0 means no other signal arrived meanwhile; any other result means
                // one did, and drainLoop must handle it.
                if (decrementAndGet() == 0) {
                    return;
                }
            } else {
                // Another thread is emitting, so the value is queued and the counter raised; only
                // if the counter was 0 after all does this thread drain.
                getOrCreateQueue().offer(t);
                if (getAndIncrement() != 0) {
                    return;
                }
            }
            drainLoop();
        }

        @Override
        public void onError(Throwable t) {
            // Only an error that can be added is acted on: it disposes the Maybe and drain
            // delivers it on the next loop pass.
            if (errors.tryAddThrowableOrReport(t)) {
                DisposableHelper.dispose(otherObserver);
                drain();
            }
        }

        @Override
        public void onComplete() {
            otherDone = true;
            drain();
        }

        @Override
        public void request(long n) {
            BackpressureHelper.a(requested, n);
            drain();
        }

        /**
         * When the counter was 0 it is left raised, so later drain and onNext calls never re-enter
         * the loop; if a loop is running, it sees done and clears item and queue itself.
         */
        @Override
        public void cancel() {
            done = true;
            SubscriptionHelper.cancel(upstreamSubscription);
            DisposableHelper.dispose(otherObserver);
            errors.tryTerminateAndReport();
            if (getAndIncrement() == 0) {
                queue = null;
                item = null;
            }
        }

        public void drain() {
            if (getAndIncrement() == 0) {
                drainLoop();
            }
        }

        public void drainLoop() {
            Subscriber<? super T> downstream = this.downstream;
            long p = produced;
            int c = consumed;
            int lim = limit;

            // missed is the number of signals this pass accounts for; subtracting it at the end
            // exits only if none arrived during the pass, otherwise the loop runs again.
            int missed = 1;

            for (;;) {

                long r = requested.get();

                while (p != r) {
                    if (done) {
                        item = null;
                        queue = null;
                        return;
                    }

                    if (errors.get() != null) {
                        item = null;
                        queue = null;
                        errors.tryTerminateConsumer(downstream);
                        return;
                    }

                    // A parked Maybe value is emitted ahead of any queued main items.
                    int is = itemState;
                    if (is == HAS_ITEM) {
                        T v = item;
                        item = null;
                        itemState = ITEM_EMITTED;
                        downstream.onNext(v);
                        p++;
                        continue;
                    }

                    // otherDone is read before polling, so an empty poll after a true flag means
                    // no main item can still arrive and completing is correct.
                    boolean od = otherDone;
                    SimplePlainQueue<T> q = queue;
                    T v = q != null ? q.poll() : null;
                    boolean empty = v == null;

                    if (od && empty && is == ITEM_EMITTED) {
                        queue = null;
                        downstream.onComplete();
                        return;
                    }

                    if (empty) {
                        break;
                    }

                    downstream.onNext(v);
                    p++;

                    c++;
                    if (c == lim) {
                        c = 0;
                        upstreamSubscription.get().request(lim);
                    }
                }
                // With demand used up, terminal states are still checked so cancellation, errors
                // and completion are delivered without another request.
                if (p == r) {
                    if (done) {
                        item = null;
                        queue = null;
                        return;
                    }

                    if (errors.get() != null) {
                        item = null;
                        queue = null;
                        errors.tryTerminateConsumer(downstream);
                        return;
                    }

                    boolean od = otherDone;
                    SimpleQueue<T> q = queue;
                    boolean empty = q == null || q.isEmpty();

                    if (od && empty && itemState == ITEM_EMITTED) {
                        queue = null;
                        downstream.onComplete();
                        return;
                    }
                }

                // Local counters are written back before the counter is released, since the next
                // owner, in the loop or in a fast path, reads these fields.
                produced = p;
                consumed = c;
                missed = addAndGet(-missed);
                if (missed == 0) {
                    return;
                }
            }
        }

        public void onOtherSuccess() {
            itemState = ITEM_EMITTED;
            drain();
        }

        /**
         * Mirrors onNext's fast and slow paths for the Maybe's value, parking it in item with
         * HAS_ITEM when there is no demand or another thread is emitting.
         */
        public void onOtherSuccessValue(T value) {

            if (compareAndSet(0, 1)) {
                long p = produced;
                if (requested.get() != p) {
                    produced = p + 1;
                    downstream.onNext(value);
                    itemState = ITEM_EMITTED;
                } else {
                    item = value;
                    itemState = HAS_ITEM;
                    if (decrementAndGet() == 0) {
                        return;
                    }
                }
            } else {
                item = value;
                itemState = HAS_ITEM;
                if (getAndIncrement() != 0) {
                    return;
                }
            }
            drainLoop();
        }

        public void onOtherError(Throwable t) {
            if (errors.tryAddThrowableOrReport(t)) {
                SubscriptionHelper.cancel(upstreamSubscription);
                drain();
            }
        }

        /**
         * Created lazily, the first time a main item cannot be emitted at once, with the capacity
         * returned by Flowable.V().
         */
        public SimplePlainQueue<T> getOrCreateQueue() {
            SimplePlainQueue<T> q = queue;
            if (q == null) {
                q = new SpscArrayQueue<>(Flowable.V());
                queue = q;
            }
            return q;
        }

        public static final class OtherObserver<T> extends AtomicReference<Disposable> implements MaybeObserver<T> {

            private static final long serialVersionUID = -2935427570954647017L;

            public final ConcatWithSubscriber<T> parent;

            public OtherObserver(ConcatWithSubscriber<T> parent) {
                this.parent = parent;
            }

            @Override
            public void onSubscribe(Disposable d) {
                DisposableHelper.setOnce(this, d);
            }

            @Override
            public void onSuccess(T t) {
                parent.onOtherSuccessValue(t);
            }

            @Override
            public void onError(Throwable e) {
                parent.onOtherError(e);
            }

            @Override
            public void onComplete() {
                parent.onOtherSuccess();
            }
        }
    }
}
