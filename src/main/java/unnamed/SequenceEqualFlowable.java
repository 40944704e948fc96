/*
 * Compares two sources item by item and emits one Boolean. It emits true when both complete with
 * equal items in the same order, and false on the first pair the comparer rejects or when the
 * sources differ in length. L0 creates an EqualSubscription, hands it downstream, then subscribes
 * one SequenceInnerSubscriber to each source. Each inner subscriber fills a queue and calls the
 * parent's drain, which is serialized by a wip counter, keeps at most one unmatched item per side
 * in v1 and v2, and asks each side for a replacement after every matched pair. Errors from either
 * side go into one AtomicThrowable and reach downstream from drain.
 */
package unnamed;

import io.reactivex.rxjava3.exceptions.MissingBackpressureException;
import io.reactivex.rxjava3.internal.subscriptions.DeferredScalarSubscription;
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;
import io.reactivex.rxjava3.internal.util.AtomicThrowable;
import io.reactivex.rxjava3.operators.SpscArrayQueue;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class SequenceEqualFlowable<T> extends Dy<Boolean> {

    public final xe0<? extends T> first;
    public final xe0<? extends T> second;
    public final V3<? super T, ? super T> comparer;
    /**
     * Number of items first requested from each source; it also sizes the non-fused queue and sets
     * the replenish limit.
     */
    public final int prefetch;

    public SequenceEqualFlowable(xe0<? extends T> first, xe0<? extends T> second, V3<? super T, ? super T> comparer, int prefetch) {
        this.first = first;
        this.second = second;
        this.comparer = comparer;
        this.prefetch = prefetch;
    }

    @Override
    public void L0(lt0<? super Boolean> s) {
        EqualSubscription<T> parent = new EqualSubscription<T>(s, prefetch, comparer);
        // Downstream receives the subscription before the sources are subscribed, so it can
        // already cancel when the first item arrives.
        s.onSubscribe(parent);
        parent.subscribe(first, second);
    }

    /**
     * Lets each inner subscriber signal new data, completion and errors to the parent without
     * depending on its concrete type.
     */
    public interface Coordinator {
        void drain();

        void onInnerError(Throwable error);
    }

    public static final class EqualSubscription<T> extends DeferredScalarSubscription<Boolean> implements Coordinator {

        private static final long serialVersionUID = -6178010334400373240L;

        public final V3<? super T, ? super T> comparer;
        public final AtomicInteger wip;
        public final SequenceInnerSubscriber<T> first;
        public final SequenceInnerSubscriber<T> second;
        public final AtomicThrowable errors;

        /**
         * Item already polled from that side but not yet compared, because the other side had
         * nothing; null means no item is held.
         */
        public T v1;
        public T v2;

        public EqualSubscription(lt0<? super Boolean> actual, int prefetch, V3<? super T, ? super T> comparer) {
            super(actual);
            this.comparer = comparer;
            this.wip = new AtomicInteger();
            this.first = new SequenceInnerSubscriber<T>(this, prefetch);
            this.second = new SequenceInnerSubscriber<T>(this, prefetch);
            this.errors = new AtomicThrowable();
        }

        @Override
        public void onInnerError(Throwable e) {
            // Only the first error is kept; when errors is already terminated the error is
            // reported by AtomicThrowable instead, and drain is not called.
            if (errors.tryAddThrowableOrReport(e)) {
                drain();
            }
        }

        @Override
        public void drain() {
            // Only the caller that moves wip from zero runs the loop; later callers just raise the
            // count so the running loop makes another pass for them.
            if (wip.getAndIncrement() != 0) {
                return;
            }

            int missed = 1;
            for (; ; ) {
                Vo0<T> q1 = first.queue;
                Vo0<T> q2 = second.queue;

                // The queues stay null until each side's onSubscribe has run; until both exist,
                // only cancellation and errors are handled.
                if (q1 != null && q2 != null) {
                    for (; ; ) {
                        if (isCancelled()) {
                            first.clear();
                            second.clear();
                            return;
                        }

                        Throwable ex1 = errors.get();
                        if (ex1 != null) {
                            cancelAndClear();
                            errors.tryTerminateConsumer(downstream);
                            return;
                        }

                        // done is read before polling, so done together with an empty poll proves
                        // nothing else can follow; reading it after the poll could miss an item
                        // that arrived just before completion.
                        boolean d1 = first.done;

                        T a = v1;
                        boolean e1 = false;
                        if (a == null) {
                            try {
                                a = q1.poll();
                                e1 = a == null;
                                v1 = a;
                            } catch (Throwable exc) {
                                Ft.b(exc);
                                cancelAndClear();
                                errors.tryAddThrowableOrReport(exc);
                                errors.tryTerminateConsumer(downstream);
                                return;
                            }
                        }

                        boolean d2 = second.done;
                        T b = v2;
                        boolean e2 = false;
                        if (b == null) {
                            try {
                                b = q2.poll();
                                e2 = b == null;
                                v2 = b;
                            } catch (Throwable exc) {
                                Ft.b(exc);
                                cancelAndClear();
                                errors.tryAddThrowableOrReport(exc);
                                errors.tryTerminateConsumer(downstream);
                                return;
                            }
                        }

                        // Both sides finished with nothing left over, so every pair matched and
                        // the sequences are equal.
                        if (d1 && d2 && e1 && e2) {
                            complete(true);
                            return;
                        }

                        // Both finished but only one still holds an item, so the lengths differ;
                        // while one side is still running, the loop waits instead of deciding.
                        if ((d1 && d2) && (e1 != e2)) {
                            cancelAndClear();
                            complete(false);
                            return;
                        }

                        if (!e1 && !e2) {
                            boolean c;
                            try {
                                c = comparer.test(a, b);
                            } catch (Throwable exc) {
                                Ft.b(exc);
                                cancelAndClear();
                                errors.tryAddThrowableOrReport(exc);
                                errors.tryTerminateConsumer(downstream);
                                return;
                            }

                            // The first rejected pair settles the result, so both sources are
                            // cancelled at once.
                            if (!c) {
                                cancelAndClear();
                                complete(false);
                                return;
                            }

                            // Both held items are consumed, and each side is asked for a
                            // replacement to keep its window full.
                            v1 = null;
                            v2 = null;
                            first.requestMore();
                            second.requestMore();
                        } else {
                            // wait for more items from the empty side
                            break;
                        }
                    }
                } else if (isCancelled()) {
                    first.clear();
                    second.clear();
                    return;
                } else if (errors.get() != null) {
                    cancelAndClear();
                    errors.tryTerminateConsumer(downstream);
                    return;
                }

                // Subtracts the passes handled so far; example: two drain calls during this pass
                // raise wip to 3, subtracting 1 leaves 2 and forces another pass, and subtracting
                // 2 then reaches 0 and exits.
                missed = wip.addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        @Override
        public void cancel() {
            // Cancels both sides and terminates errors so later inner errors are reported rather
            // than stored. Incrementing wip clears the queues only when no drain is running, and
            // it also leaves wip above zero, so any later drain returns at once; a drain already
            // running sees isCancelled and clears the queues itself.
            super.cancel();
            first.cancel2();
            second.cancel2();

            errors.tryTerminateAndReport();
            if (wip.getAndIncrement() == 0) {
                first.clear();
                second.clear();
            }
        }

        /**
         * Used on a mismatch or an error: stops both upstreams, then drops whatever they had
         * queued.
         */
        public void cancelAndClear() {
            first.cancel2();
            first.clear();
            second.cancel2();
            second.clear();
        }

        /**
         * Subscribe to the two sources
         * @param source1 the first source
         * @param source2 the second source
         */
        public void subscribe(xe0<? extends T> source1, xe0<? extends T> source2) {
            // The first source is subscribed before the second; a synchronous source may run its
            // whole sequence during its own subscribe call.
            source1.c(first);
            source2.c(second);
        }

    }

    /**
     * The AtomicReference holds the upstream subscription, set once in onSubscribe and used by
     * requestMore and cancel2.
     */
    public static final class SequenceInnerSubscriber<T> extends AtomicReference<pt0> implements FB<T> {

        private static final long serialVersionUID = 4804128302091633067L;

        public final Coordinator parent;
        public final int prefetch;
        /**
         * Example: prefetch 128 gives 128 - 32 = 96, so after 96 items are consumed, 96 more are
         * requested.
         */
        public final int limit;

        public volatile Vo0<T> queue;

        /**
         * Items consumed since the last request; it is changed only by requestMore, which runs
         * inside drain.
         */
        public long produced;

        public volatile boolean done;

        /**
         * 0 means items arrive through onNext into this side's own queue, 1 means synchronous
         * fusion, and 2 means asynchronous fusion.
         */
        public int sourceMode;

        public SequenceInnerSubscriber(Coordinator parent, int prefetch) {
            this.parent = parent;
            this.limit = prefetch - (prefetch >> 2);
            this.prefetch = prefetch;
        }

        @Override
        public void onSubscribe(pt0 s) {
            if (SubscriptionHelper.setOnce(this, s)) {
                if (s instanceof Df0) {
                    // The fused subscription doubles as the queue, so drain polls the source
                    // directly instead of a copy.
                    @SuppressWarnings("unchecked")
                    Cf0 qs = (Df0) s;
                    // request synchronous or asynchronous fusion
                    int mode = qs.requestFusion(3);
                    // synchronous fusion
                    if (mode == 1) {
                        // In synchronous fusion the queue already holds the whole sequence, so the
                        // side is marked done at once and nothing is ever requested.
                        sourceMode = mode;
                        queue = qs;
                        done = true;
                        parent.drain();
                        return;
                    }
                    // asynchronous fusion
                    if (mode == 2) {
                        // In asynchronous fusion items are polled from the source's queue, and
                        // onNext serves only as a signal to drain.
                        sourceMode = mode;
                        queue = qs;
                        s.request(prefetch);
                        return;
                    }
                }

                // Without fusion, a bounded queue sized by prefetch receives each onNext item.
                queue = new SpscArrayQueue<T>(prefetch);

                s.request(prefetch);
            }
        }

        @Override
        public void onNext(T t) {
            // without fusion the items are queued here
            if (sourceMode == 0 && !queue.offer(t)) {
                // A failed offer means the source sent more than was requested; the error goes
                // through the parent's error path like any other.
                onError(new MissingBackpressureException());
            } else {
                parent.drain();
            }
        }

        @Override
        public void onError(Throwable t) {
            parent.onInnerError(t);
        }

        @Override
        public void onComplete() {
            // done is set before drain runs, so that pass can see the completion.
            done = true;
            parent.drain();
        }

        public void requestMore() {
            // Synchronous sources are never sent requests, so there is nothing to replenish.
            if (sourceMode != 1) {
                long c = produced + 1;
                if (c >= limit) {
                    produced = 0;
                    get().request(c);
                } else {
                    produced = c;
                }
            }
        }

        public void cancel2() {
            SubscriptionHelper.cancel(this);
        }

        /**
         * Tolerates a null queue, since cancellation can happen before onSubscribe has created
         * one.
         */
        public void clear() {
            Vo0<T> q = queue;
            if (q != null) {
                q.clear();
            }
        }
    }
}
