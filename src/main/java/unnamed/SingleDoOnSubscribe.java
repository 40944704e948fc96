/*
 * Runs a consumer on the Disposable of each subscription to a Single source before downstream sees
 * it. DoOnSubscribeObserver calls the consumer in onSubscribe and then forwards the Disposable. If
 * the consumer throws, the observer marks itself done, disposes the upstream, and hands downstream
 * an empty disposable with the error; after that a success is dropped and an error goes to
 * RxJavaPlugins.
 */
package unnamed;

import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

public final class SingleDoOnSubscribe<T> extends Single<T> {
    public final Consumer<? super Disposable> onSubscribe;
    public final Subscribable<T> source;

    public SingleDoOnSubscribe(Subscribable<T> source, Consumer<? super Disposable> onSubscribe) {
        this.source = source;
        this.onSubscribe = onSubscribe;
    }

    @Override
    public void subscribeActual(final SingleObserver<? super T> s) {
        this.source.subscribe(new DoOnSubscribeObserver<>(s, this.onSubscribe));
    }

    public static final class DoOnSubscribeObserver<T> implements SingleObserver<T> {
        public final SingleObserver<? super T> actual;
        public boolean done;
        public final Consumer<? super Disposable> onSubscribe;

        public DoOnSubscribeObserver(SingleObserver<? super T> actual, Consumer<? super Disposable> onSubscribe) {
            this.actual = actual;
            this.onSubscribe = onSubscribe;
        }

        @Override
        public void onSubscribe(Disposable d) {
            try {
                this.onSubscribe.accept(d);
            } catch (Throwable ex) {
                // Fatal errors are rethrown rather than delivered downstream.
                Exceptions.throwIfFatal(ex);
                this.done = true;
                d.dispose();
                EmptyDisposable.error(ex, this.actual);
                return;
            }
            // Reached only when the consumer returned normally, so downstream gets onSubscribe
            // once on either path.
            this.actual.onSubscribe(d);
        }

        @Override
        public void onSuccess(T value) {
            if (!this.done) {
                this.actual.onSuccess(value);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (this.done) {
                RxJavaPlugins.onError(e);
            } else {
                this.actual.onError(e);
            }
        }
    }
}
