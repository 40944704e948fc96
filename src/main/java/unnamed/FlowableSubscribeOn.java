/*
 * Subscribes a subscriber to the source from a task handed to a Scheduler worker, while the
 * subscriber is attached downstream at once. SubscribeOnSubscriber passes items and terminal
 * signals straight through and disposes the worker after a terminal signal. Downstream requests
 * made before upstream arrives are accumulated in requested and flushed once it does. Later
 * requests are either issued directly or, depending on the flag, wrapped in Request and given to
 * the worker so they run on the worker's thread.
 */
package unnamed;

import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class FlowableSubscribeOn<T> extends AbstractFlowableWithUpstream<T, T> {
    public final Scheduler scheduler;
    public final boolean nonScheduledRequests;


    public FlowableSubscribeOn(Flowable<T> source, Scheduler scheduler, boolean nonScheduledRequests) {
        super(source);
        this.scheduler = scheduler;
        this.nonScheduledRequests = nonScheduledRequests;
    }

    @Override
    public void L0(final Subscriber<? super T> s) {
        Scheduler.Worker w = scheduler.e();
        SubscribeOnSubscriber<T> sos = new SubscribeOnSubscriber<>(s, w, source, nonScheduledRequests);

        s.onSubscribe(sos);
        w.b(sos);
    }

    public static final class SubscribeOnSubscriber<T> extends AtomicReference<Thread> implements FlowableSubscriber<T>, Subscription, Runnable {
        private static final long serialVersionUID = 8094547886072529208L;
        public final Subscriber<? super T> downstream;
        public final Scheduler.Worker worker;
        public final AtomicReference<Subscription> upstream;
        public final AtomicLong requested;
        public Publisher<T> source;
        public final boolean nonScheduled;

        public SubscribeOnSubscriber(Subscriber<? super T> downstream, Scheduler.Worker worker, Publisher<T> source, boolean nonScheduled) {
            this.downstream = downstream;
            this.worker = worker;
            this.source = source;
            this.upstream = new AtomicReference<>();
            this.requested = new AtomicLong();
            // Stores the negation of the constructor flag: a false argument sends every request
            // straight upstream from the calling thread, while a true one routes requests made on
            // other threads through the worker.
            this.nonScheduled = !nonScheduled;
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.setOnce(upstream, s)) {
                // getAndSet(0) claims whatever demand arrived before upstream existed, so each
                // request amount is forwarded once even if request races with this call.
                long r = requested.getAndSet(0L);
                if (r != 0L) {
                    requestUpstream(r, s);
                }
            }
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
            worker.dispose();
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
            worker.dispose();
        }

        @Override
        public void request(final long n) {
            if (SubscriptionHelper.validate(n)) {
                Subscription s = upstream.get();
                if (s != null) {
                    requestUpstream(n, s);
                } else {
                    BackpressureHelper.a(requested, n);
                    // Re-checked after adding, because onSubscribe may have run between the first
                    // get and the add and missed this demand; getAndSet(0) lets only one side
                    // forward it.
                    s = upstream.get();
                    if (s != null) {
                        long r = requested.getAndSet(0L);
                        if (r != 0L) {
                            requestUpstream(r, s);
                        }
                    }
                }
            }
        }

        @Override
        public void cancel() {
            SubscriptionHelper.cancel(upstream);
            worker.dispose();
        }

        @Override
        public void run() {
            // Records the running thread so requestUpstream can spot calls made on it and request
            // directly; source is cleared before the call so this holder no longer references the
            // publisher.
            lazySet(Thread.currentThread());

            Publisher<T> src = source;
            source = null;
            src.c(this);
        }

        public void requestUpstream(final long n, final Subscription s) {
            if (nonScheduled || Thread.currentThread() == get()) {
                s.request(n);
            } else {
                worker.b(new Request(s, n));
            }
        }

        public static final class Request implements Runnable {
            public final Subscription subscription;
            public final long amount;

            public Request(Subscription s, long amount) {
                this.subscription = s;
                this.amount = amount;
            }

            @Override
            public void run() {
                subscription.request(amount);
            }
        }
    }
}
