/*
 * Passes items from the main source downstream until the other source emits an item or terminates,
 * then ends the downstream. TakeUntilMainSubscriber serves as both the downstream's disposable and
 * the main observer; it passes itself as a counter, together with errors, to every pF call.
 * OtherSubscriber's events complete or fail that same downstream. Whichever side ends first
 * disposes the other.
 */
package unnamed;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.util.AtomicThrowable;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class TakeUntil<T, U> extends a7<T, T> {

    public final F40<? extends U> other;

    public TakeUntil(F40<T> source, F40<? extends U> other) {
        super(source);
        this.other = other;
    }

    @Override
    public void cf(o50<? super T> child) {
        TakeUntilMainSubscriber<T, U> mainSubscriber = new TakeUntilMainSubscriber<T, U>(child);
        // The downstream gets its disposable before either source is attached, so it can dispose
        // during the calls that follow.
        child.onSubscribe(mainSubscriber);

        // otherObserver is handed to the other source before mainSubscriber is handed over on the
        // next line, so the other side is attached first.
        other.a(mainSubscriber.otherObserver);

        a.a(mainSubscriber);
    }

    public static final class TakeUntilMainSubscriber<T, U> extends AtomicInteger implements o50<T>, kq {

        private static final long serialVersionUID = 1418547743690811973L;

        public final o50<? super T> downstream;

        /**
         * Holds the main source's disposable; it is set once in onSubscribe and disposed when
         * either side ends.
         */
        public final AtomicReference<kq> otherDisposable;

        public final OtherSubscriber otherObserver;

        /**
         * Passed with this object to every pF call from both sides.
         */
        public final AtomicThrowable errors;

        public TakeUntilMainSubscriber(o50<? super T> downstream) {
            this.downstream = downstream;
            this.otherDisposable = new AtomicReference<kq>();
            this.otherObserver = new OtherSubscriber();
            this.errors = new AtomicThrowable();
        }

        /**
         * Called from OtherSubscriber: drops the main subscription first, then hands completion to
         * pF.
         */
        public void completeDownstream() {
            DisposableHelper.dispose(otherDisposable);
            pF.a(downstream, this, errors);
        }

        public void errorDownstream(Throwable ex) {
            DisposableHelper.dispose(otherDisposable);
            pF.c(downstream, ex, this, errors);
        }

        @Override
        public void dispose() {
            // Disposing cuts both subscriptions, but isDisposed checks only the main one.
            DisposableHelper.dispose(otherDisposable);
            DisposableHelper.dispose(otherObserver);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(otherDisposable.get());
        }

        @Override
        public void onNext(T t) {
            pF.e(downstream, t, this, errors);
        }

        @Override
        public void onError(Throwable t) {
            // When the main source ends, the other side is disposed because its signals no longer
            // affect the result.
            DisposableHelper.dispose(otherObserver);
            pF.c(downstream, t, this, errors);
        }

        @Override
        public void onComplete() {
            DisposableHelper.dispose(otherObserver);
            pF.a(downstream, this, errors);
        }

        @Override
        public void onSubscribe(kq d) {
            // setOnce keeps the first disposable; DisposableHelper disposes and reports any second
            // one.
            DisposableHelper.setOnce(otherDisposable, d);
        }

        /**
         * Holds the other source's disposable in its own AtomicReference, so
         * DisposableHelper.dispose(otherObserver) can cut it from the main side.
         */
        public final class OtherSubscriber
        extends AtomicReference<kq>
        implements o50<U> {

            private static final long serialVersionUID = -8693423678067375039L;

            @Override
            public void onSubscribe(kq d) {
                DisposableHelper.setOnce(this, d);
            }

            @Override
            public void onNext(U t) {
                // The first item ends the stream: the other subscription is dropped before the
                // downstream is completed.
                DisposableHelper.dispose(this);
                completeDownstream();
            }

            @Override
            public void onError(Throwable t) {
                errorDownstream(t);
            }

            @Override
            public void onComplete() {
                // An other source that completes without emitting also ends the main stream, just
                // as an item would.
                completeDownstream();
            }

        }

    }

}
