/*
 * Shared singleton source that, on subscribe, gives the observer a disposable and signals nothing
 * else.
 */
package unnamed;

import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

public final class EmptyObservable extends SingleSource<Object> {

    public static final EmptyObservable EMPTY = new EmptyObservable();

    @Override
    public void subscribeActual(MaybeObserver<? super Object> observer) {
        observer.onSubscribe(EmptyDisposable.NEVER);
    }
}
