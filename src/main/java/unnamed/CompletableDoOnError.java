/*
 * Wraps a completable source so that a consumer sees each terminal event before the downstream
 * observer does: it gets null on completion and the error on failure. If the consumer throws on
 * completion, the downstream gets that exception instead of completion. If it throws on error, the
 * downstream gets both errors in one CompositeException. Subscription is passed straight through.
 */
package unnamed;

import io.reactivex.rxjava3.exceptions.CompositeException;

/**
 * Calls a consumer with the error, or with null on completion, before passing the event on.
 */
public final class CompletableDoOnError extends Completable {

    public final Consumer<? super Throwable> onErrorAction;

    public final CompletableSource source;

    public CompletableDoOnError(final CompletableSource source, final Consumer<? super Throwable> onErrorAction) {
        this.source = source;
        this.onErrorAction = onErrorAction;
    }

    @Override
    public void subscribeActual(final Observer4 observer) {
        source.subscribe(new DoOnErrorObserver(observer));
    }

    public final class DoOnErrorObserver implements Observer4 {

        public final Observer4 downstream;

        public DoOnErrorObserver(Observer4 observer) {
            this.downstream = observer;
        }

        @Override
        public void onComplete() {
            try {
                onErrorAction.accept(null);
            } catch (Throwable ex) {
                Exceptions.b(ex);
                downstream.onError(ex);
                // Returning here keeps the downstream from receiving both an error and a
                // completion.
                return;
            }

            downstream.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            try {
                onErrorAction.accept(e);
            } catch (Throwable ex) {
                Exceptions.b(ex);
                // The source's error comes first in the composite, the consumer's failure second.
                e = new CompositeException(e, ex);
            }

            downstream.onError(e);
        }

        @Override
        public void onSubscribe(final Disposable d) {
            downstream.onSubscribe(d);
        }
    }
}
