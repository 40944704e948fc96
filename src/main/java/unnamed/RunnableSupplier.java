/*
 * Flowable that runs a Runnable when subscribed and completes without emitting items. If the
 * Runnable throws, the subscriber gets the error unless it has already disposed, in which case the
 * error goes to the global hook. As a Supplier, get runs the Runnable and returns null.
 */
package unnamed;

public final class RunnableSupplier<T> extends Flowable<T> implements Supplier<T> {

    public final Runnable run;

    public RunnableSupplier(Runnable r) {
        this.run = r;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        BooleanDisposable bd = new BooleanDisposable<>();
        s.onSubscribe(bd);
        if (!bd.isDisposed()) {
            try {
                run.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                if (!bd.isDisposed()) {
                    s.onError(e);
                } else {
                    RxJavaPlugins.onError(e);
                }
                return;
            }
            if (!bd.isDisposed()) {
                s.onComplete();
            }
        }
    }

    @Override
    public T get() throws Throwable {
        run.run();
        return null;
    }
}
