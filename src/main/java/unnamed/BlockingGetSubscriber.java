/*
 * Latch-based subscriber that a caller blocks on until the stream completes, then hands back the
 * stored value or rethrows the stored error. The latch starts at one, so the single countDown in
 * onComplete releases every waiter in blockingGet.
 */
package unnamed;

import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.CountDownLatch;

public abstract class BlockingGetSubscriber<T> extends CountDownLatch implements FB<T> {

    public T value;

    public Throwable error;

    public pt0 upstream;

    public volatile boolean done;

    public BlockingGetSubscriber() {
        super(1);
    }

    @Override
    public final void onComplete() {
        countDown();
    }

    @Override
    public final void onSubscribe(pt0 s) {
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            // done is checked again after requesting everything because it can become true while
            // request runs; in that case the handle is swapped to CANCELLED and the subscription
            // is cancelled.
            if (!done) {
                s.request(Long.MAX_VALUE);

                if (done) {
                    this.upstream = SubscriptionHelper.CANCELLED;
                    s.cancel();
                }
            }
        }
    }

    public final T blockingGet() {
        // A zero count means completion already happened, so there is no wait. On interrupt, the
        // upstream is cancelled and replaced with CANCELLED before the exception is rethrown
        // through Et.i.
        if (getCount() != 0) {
            try {
                C7.b();
                await();
            } catch (InterruptedException ex) {
                pt0 s = upstream;
                upstream = SubscriptionHelper.CANCELLED;
                if (s != null) {
                    s.cancel();
                }
                throw Et.i(ex);
            }
        }

        // A stored error takes precedence over value, even when value was also set.
        Throwable ex = error;
        if (ex != null) {
            throw Et.i(ex);
        }
        return value;
    }

}
