/*
 * Keeps only the most recent items from an upstream that is requested without limit. Each item is
 * stored in the queue as a timestamp followed by its value, and the queue is trimmed by age and
 * count on every arrival. Nothing goes downstream until upstream terminates; drain then emits the
 * retained values up to the requested demand and ends with completion or the stored error. The
 * AtomicInteger the subscriber extends counts pending drain work, so only one thread drains at a
 * time.
 */
package unnamed;

import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class TimedBuffer<T> extends U<T, T> {

    public final long count;

    public final long time;

    public final TimeUnit unit;

    public final rk0 scheduler;

    public final int bufferSize;

    public final boolean delayError;

    public TimedBuffer(Dy<T> source,
            long count, long time, TimeUnit unit, rk0 scheduler,
                    int bufferSize, boolean delayError) {
        super(source);
        this.count = count;
        this.time = time;
        this.unit = unit;
        this.scheduler = scheduler;
        this.bufferSize = bufferSize;
        this.delayError = delayError;
    }

    @Override
    public void L0(lt0<? super T> s) {
        // Each downstream subscription gets its own subscriber, whose queue is created with
        // bufferSize.
        b_3.K0(new TimedBufferSubscriber<>(
                s,
                count, time, unit, scheduler, bufferSize, delayError));
    }

    public static final class TimedBufferSubscriber<T>
    extends AtomicInteger
    implements FB<T>, pt0 {

        private static final long serialVersionUID = -5677354903406201275L;

        public final lt0<? super T> downstream;

        public final long maxCount;

        public final long maxAge;

        public final TimeUnit unit;

        public final rk0 scheduler;

        /**
         * Entries alternate timestamp then value, so every item takes two slots and is always
         * polled as a pair.
         */
        public final dr0<Object> queue;

        public final boolean delayError;

        /**
         * Downstream demand, which drain reads to cap how many values it emits.
         */
        public final AtomicLong requested;

        public pt0 upstream;

        public volatile boolean cancelled;

        public volatile boolean done;

        /**
         * Written before done is set; the volatile write of done then makes it visible to a drain
         * running on another thread.
         */
        public Throwable error;

        public TimedBufferSubscriber(lt0<? super T> actual,
                long maxCount, long timeSpan, TimeUnit unit, rk0 scheduler,
                        int bufferSize, boolean delayError) {
            this.downstream = actual;
            this.maxCount = maxCount;
            this.maxAge = timeSpan;
            this.unit = unit;
            this.scheduler = scheduler;
            this.queue = new dr0<>(bufferSize);
            this.delayError = delayError;
            this.requested = new AtomicLong();
        }

        @Override
        public void onSubscribe(pt0 s) {
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;

                downstream.onSubscribe(this);

                // Requests everything, since trimming rather than backpressure bounds the queue.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            dr0<Object> q = queue;

            // The value is read as now. Example: with maxAge 5 and values stamped 1, 4 and 8, the
            // arrival at 8 drops the pair stamped 1 because 1 < 8 - 5, keeping 4 and 8.
            long now = scheduler.f(unit);

            // 时间戳与数据成对入队
            q.offer(now, t);

            trimQueue(now, q);
        }

        @Override
        public void onError(Throwable t) {
            // With delayError, the queue is trimmed first so the values still emitted before the
            // error are current as of the failure; without it, drain clears the queue and only the
            // error goes out.
            if (delayError) {
                trimQueue(scheduler.f(unit), queue);
            }
            error = t;
            done = true;
            drain();
        }

        @Override
        public void onComplete() {
            // Trimming again at completion drops values that aged out since the last arrival.
            trimQueue(scheduler.f(unit), queue);

            done = true;
            drain();
        }

        @Override
        public void request(long n) {
            if (SubscriptionHelper.validate(n)) {
                // Demand that arrives before termination only accumulates; drain emits nothing
                // until done is set.
                S1.a(requested, n);
                drain();
            }
        }

        @Override
        public void cancel() {
            if (!cancelled) {
                cancelled = true;
                upstream.cancel();
                // A zero-to-one change means no drain is running, so this thread clears the queue;
                // otherwise the running drain sees cancelled in checkTerminated and clears it. The
                // counter is never lowered here, so later drain calls return at once.
                if (getAndIncrement() == 0) {
                    queue.clear();
                }
            }
        }

        public void trimQueue(long now, dr0<Object> q) {
            long timeSpan = maxAge;
            long maxSize = maxCount;

            // A maxCount of Long.MAX_VALUE switches off the count limit, leaving only age
            // trimming.
            boolean unbounded = maxSize == Long.MAX_VALUE;

            // 移除过期或超出数量的成对元素
            while (!q.isEmpty()) {
                // The oldest pair is removed while its stamp is below now minus maxAge or, when
                // counting is on, while half of q.p() exceeds maxCount; the loop stops at the
                // first pair that passes both tests.
                if ((Long)q.peek() < now - timeSpan
                        || (!unbounded && (q.p() >> 1) > maxSize)) {
                    q.poll();
                    q.poll();
                } else {
                    break;
                }
            }
        }

        /**
         * Returns true when drain must stop. A cancel always stops it, after clearing the queue.
         * With delayError, it stops only once d reports nothing left, then sends the error or
         * completion. Without delayError, an error stops it at once and discards the remaining
         * values, while completion still waits for d.
         */
        public boolean checkTerminated(boolean d, lt0<? super T> a, boolean delayError) {
            if (cancelled) {
                queue.clear();
                return true;
            }

            if (delayError) {
                if (d) {
                    Throwable e = error;
                    if (e != null) {
                        a.onError(e);
                    } else {
                        a.onComplete();
                    }
                    return true;
                }
            } else {
                Throwable e = error;
                if (e != null) {
                    queue.clear();
                    a.onError(e);
                    return true;
                } else
                if (d) {
                    a.onComplete();
                    return true;
                }
            }

            return false;
        }

        public void drain() {
            if (getAndIncrement() != 0) {
                return;
            }

            int missed = 1;
            lt0<? super T> a = downstream;
            dr0<Object> q = queue;
            boolean delayError = this.delayError;

            for (;;) {
                if (done) {
                    boolean empty = q.isEmpty();
                    // This first check handles a cancel, an immediate error or an already empty
                    // queue before demand is read.
                    if (checkTerminated(empty, a, delayError)) {
                        return;
                    }

                    long r = requested.get();
                    long e = 0L;

                    for (;;) {
                        // An empty peek means no pair is left, which lets checkTerminated finish
                        // the stream.
                        boolean d = q.peek() == null;
                        if (checkTerminated(d, a, delayError)) {
                            return;
                        }
                        // When demand is used up, the emitted count is recorded and drain waits
                        // for a request to call it again.
                        if (r == e) {
                            if (e != 0L) {
                                S1.e(requested, e);
                            }
                            break;
                        }

                        // The first poll discards the timestamp; the second poll yields the value.
                        q.poll();
                        @SuppressWarnings("unchecked")
                        T v = (T) q.poll();

                        a.onNext(v);

                        e++;
                    }
                }

                // Subtracting the handled missed count exits only if no request or terminal event
                // called drain in the meantime; otherwise the loop runs again.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }
    }
}
