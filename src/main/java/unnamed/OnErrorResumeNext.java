/*
 * On the first error, asks nextSupplier for a fallback Publisher and subscribes the same
 * ResumeSubscriber to it. SubscriptionArbiter carries downstream's outstanding request over to
 * each new upstream. produced counts items delivered from the original source, so they can be
 * subtracted from the requested total before the switch. The errored flag allows one resumption
 * only: a later error from the fallback goes straight downstream.
 */
package unnamed;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionArbiter;

import java.util.Objects;

/**
 * Resumes the flow with a fallback Publisher if the current Publisher calls {@code onError}.
 *
 * @param <T> the value type
 */
public final class OnErrorResumeNext<T> extends AbstractFlowableWithUpstream<T, T> {

    public final Function<? super Throwable, ? extends Publisher<? extends T>> nextSupplier;

    public OnErrorResumeNext(
            Flowable<T> source,
            Function<? super Throwable, ? extends Publisher<? extends T>> nextSupplier) {
        super(source);
        this.nextSupplier = nextSupplier;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        ResumeSubscriber<T> parent = new ResumeSubscriber<T>(s, nextSupplier);
        // Downstream gets the arbiter before the source is subscribed, so requests made at once
        // are recorded and passed to whichever upstream arrives.
        s.onSubscribe(parent);

        source.subscribe(parent);
    }

    public static final class ResumeSubscriber<T> extends SubscriptionArbiter implements FlowableSubscriber<T> {

        private static final long serialVersionUID = 4063763155303814625L;

        public final Subscriber<? super T> downstream;

        public final Function<? super Throwable, ? extends Publisher<? extends T>> nextSupplier;

        public boolean done;

        public boolean errored;

        public long produced;

        public ResumeSubscriber(Subscriber<? super T> actual,
                         Function<? super Throwable, ? extends Publisher<? extends T>> nextSupplier) {
            // false means the arbiter does not cancel the old subscription when a new one is set;
            // the original source has already terminated with its error by then.
            super(false);
            this.downstream = actual;
            this.nextSupplier = nextSupplier;
        }

        @Override
        public void onSubscribe(Subscription s) {
            setSubscription(s);
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            if (!errored) {
                // Items from the fallback are not counted, because no further switch will happen
                // and produced is not read again.
                produced++;
            }
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            if (!errored) {

                errored = true;

                Publisher<? extends T> p;

                try {
                    p = Objects.requireNonNull(nextSupplier.apply(t), "The nextSupplier returned a null Publisher");
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    // If the supplier throws or returns null, both errors go downstream together
                    // and no fallback is subscribed.
                    downstream.onError(new CompositeException(t, e));
                    return;
                }

                // Example: downstream requested 10 and the source delivered 3 before failing.
                // produced(3) leaves 7 outstanding, which the arbiter then requests from the
                // fallback.
                long prev = produced;
                if (prev != 0L) {
                    produced(prev);
                }

                p.subscribe(this);
            } else if (done) {
                // An error that arrives after completion cannot be delivered downstream, so it
                // goes to the global error handler.
                RxJavaPlugins.onError(t);
            } else {
                downstream.onError(t);
            }
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }

            // Also marks the sequence as errored so a later onError is not resumed.

            done = true;
            errored = true;
            downstream.onComplete();
        }
    }
}
