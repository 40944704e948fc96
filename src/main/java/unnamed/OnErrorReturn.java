/*
 * Operator that turns an upstream error into one final value. Items pass straight through; on
 * error, valueSupplier is asked for a replacement, which is emitted through complete before the
 * stream ends. If the supplier throws or returns null, both throwables go downstream together
 * instead.
 */
package unnamed;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.internal.subscribers.SinglePostCompleteSubscriber;

import java.util.Objects;

public final class OnErrorReturn<T> extends U<T, T> {

    public final dD<? super Throwable, ? extends T> valueSupplier;

    public OnErrorReturn(Dy<T> source,
            dD<? super Throwable, ? extends T> valueSupplier) {
        super(source);
        this.valueSupplier = valueSupplier;
    }

    @Override
    public void L0(lt0<? super T> s) {
        // Each downstream subscription gets its own subscriber, all sharing this operator's
        // valueSupplier.
        b_3.K0(new OnErrorReturnSubscriber<>(s, valueSupplier));
    }

    public static final class OnErrorReturnSubscriber<T> extends SinglePostCompleteSubscriber<T, T> {

        private static final long serialVersionUID = -3740826063558713822L;

        public final dD<? super Throwable, ? extends T> valueSupplier;

        public OnErrorReturnSubscriber(lt0<? super T> actual, dD<? super Throwable, ? extends T> valueSupplier) {
            super(actual);
            this.valueSupplier = valueSupplier;
        }

        @Override
        public void onNext(T t) {
            // produced counts the items already delivered; SinglePostCompleteSubscriber uses this
            // count to account for demand before it emits the final value.
            produced++;
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            T v;

            try {
                v = valueSupplier.apply(t);
                // A null result from the supplier counts as a failure and lands in the catch
                // below.
                Objects.requireNonNull(v, "The valueSupplier returned a null value");
            } catch (Throwable e) {
                Ft.b(e);
                // CompositeException keeps the original error t first and the supplier's failure e
                // second.
                downstream.onError(new CompositeException(t, e));
                return;
            }

            // complete emits v once downstream demand allows it and then completes the stream.
            complete(v);

        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }
}
