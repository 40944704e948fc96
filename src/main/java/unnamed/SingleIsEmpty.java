/*
 * Turns a source, whose observer receives onSuccess, onComplete or onError, into a single Boolean.
 * The result is true when the source completes without a value and false when it emits one; an
 * error is passed through unchanged. j1 subscribes an IsEmptyObserver to the source, and c returns
 * another form built from UU through uj0.U.
 */
package unnamed;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

public final class SingleIsEmpty<T> extends Zo0<Boolean> implements BF<T>, jD<Boolean> {

    public final lV<T> source;

    public SingleIsEmpty(lV<T> source) {
        this.source = source;
    }

    @Override
    public void j1(jq0<? super Boolean> observer) {
        source.b(new IsEmptyObserver<T>(observer));
    }

    @Override
    public VT<Boolean> c() {
        return uj0.U(new UU<T>(source));
    }

    @Override
    public lV<T> source() {
        return source;
    }

    public static final class IsEmptyObserver<T> implements eV<T>, kq {

        public final jq0<? super Boolean> downstream;

        public kq upstream;

        public IsEmptyObserver(jq0<? super Boolean> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void dispose() {
            // Assumes onSubscribe has already run; before that, upstream is null.
            upstream.dispose();
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(kq d) {
            // validate refuses a null or second subscription and disposes the newcomer, so only
            // the first upstream is kept and downstream is subscribed once.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            // Any value yields false, even a value such as 0 or an empty string; setting upstream
            // to DISPOSED lets isDisposed report true and drops the reference.
            upstream = DisposableHelper.DISPOSED;

            downstream.onSuccess(false);
        }

        @Override
        public void onError(Throwable e) {
            upstream = DisposableHelper.DISPOSED;

            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            upstream = DisposableHelper.DISPOSED;

            // Completion without a value is the only path that gives true.
            downstream.onSuccess(true);
        }
    }
}
