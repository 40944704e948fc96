/*
 * Runs a Callable once per subscriber and delivers its single result, or its failure, to the
 * observer. The observer receives a handle through onSubscribe first, and that handle's disposed
 * state is rechecked before the call and before each delivery.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class CallableSingle2<T> extends SingleBase<T> {

    public final Callable<? extends T> callable;

    public CallableSingle2(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    public void subscribeActual(ResultObserver<? super T> observer) {


        // Handing the handle over before running the callable lets the observer cancel inside
        // onSubscribe, in which case the callable is never invoked.
        DisposeHandle d = DisposeHandles.empty();
        observer.onSubscribe(d);
        if (d.isDisposed()) {
            return;
        }

        T value;

        try {
            value = callable.call();

            Objects.requireNonNull(value, "The callable returned a null value");
        } catch (Throwable ex) {
            // A null result also lands here, as the NullPointerException from requireNonNull.
            // Errors that arrive after disposal go to UndeliverableErrors instead of being
            // dropped.
            FatalErrorCheck.throwIfFatal(ex);
            if (!d.isDisposed()) {
                observer.onError(ex);
            } else {
                UndeliverableErrors.onError(ex);
            }
            return;
        }

        if (!d.isDisposed()) {
            observer.onSuccess(value);
        }
    }
}
