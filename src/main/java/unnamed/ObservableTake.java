/*
 * Passes at most limit items from the source to the observer, then completes and disposes the
 * upstream. TakeObserver keeps the count in remaining and a done flag that lets completion and
 * errors happen only once; a limit of zero completes right at subscription without forwarding any
 * item.
 */
package unnamed;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

public final class ObservableTake<T> extends AbstractObservableWithUpstream<T, T> {
    public final long limit;

    public ObservableTake(ObservableSource<T> source, long limit) {
        super(source);
        this.limit = limit;
    }

    @Override
    public void subscribeActual(Observer<? super T> t) {
        source.subscribe(new TakeObserver<>(t, limit));
    }

    public static final class TakeObserver<T> implements Observer<T>, Disposable {
        public final Observer<? super T> downstream;

        public Disposable upstream;

        public long remaining;

        public boolean done;

        public TakeObserver(Observer<? super T> downstream, long limit) {
            this.downstream = downstream;
            this.remaining = limit;
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                // With a zero limit the upstream is disposed and the observer receives an empty
                // Disposable followed by onComplete, never this observer.
                if (remaining == 0L) {
                    done = true;

                    d.dispose();

                    EmptyDisposable.complete(downstream);
                } else {
                    downstream.onSubscribe(this);
                }
            }
        }
        @Override
        public void onNext(T t) {
            if (!done) {
                // Example with limit 2: the first item leaves remaining at 1 and is passed on; the
                // second drops it to 0, is passed on and then triggers onComplete, whose done flag
                // makes later items be ignored.
                long remaining = this.remaining;
                this.remaining = remaining - 1L;
                if (remaining > 0L) {
                    boolean stop = this.remaining == 0L;

                    downstream.onNext(t);

                    if (stop) {
                        onComplete();
                    }
                }
            }
        }
        @Override
        public void onError(Throwable t) {
            // An error after termination has no downstream left to receive it, so it goes to the
            // global RxJavaPlugins handler.
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            upstream.dispose();
            downstream.onError(t);
        }
        @Override
        public void onComplete() {
            if (!done) {
                done = true;
                upstream.dispose();
                downstream.onComplete();
            }
        }
    }
}
