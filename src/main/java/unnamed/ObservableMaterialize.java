/*
 * Turns each upstream signal into a Notification item: values become onNext notifications, and an
 * error or a completion becomes one final notification followed by downstream completion, so the
 * downstream never receives onError. MaterializeObserver sits between source and downstream and
 * forwards disposal to the upstream Disposable.
 */
package unnamed;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

public final class ObservableMaterialize<T> extends AbstractObservableWithUpstream<T, Notification<T>> {
    public ObservableMaterialize(ObservableSource<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(Observer<? super Notification<T>> t) {
        source.subscribe(new MaterializeObserver<>(t));
    }

    public static final class MaterializeObserver<T>
            implements Observer<T>, Disposable {

        public final Observer<? super Notification<T>> downstream;

        public Disposable upstream;

        public MaterializeObserver(Observer<? super Notification<T>> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void dispose() {
            // dispose and isDisposed rely on onSubscribe having already set upstream; before that
            // the field is null.
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second onSubscribe once upstream is set, so only the first
            // Disposable is kept and announced downstream.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T item) {
            downstream.onNext(Notification.createOnNext(item));
        }

        @Override
        public void onError(Throwable throwable) {
            Notification<T> notification = Notification.createOnError(throwable);
            downstream.onNext(notification);
            downstream.onComplete();
        }

        @Override
        public void onComplete() {
            Notification<T> notification = Notification.createOnComplete();
            downstream.onNext(notification);
            downstream.onComplete();
        }
    }

}
