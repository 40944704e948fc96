/*
 * Merges completable sources by subscribing a MergeInnerObserver to each one, with all of them
 * sharing one DisposableSet, one AtomicThrowable and one counter. Each terminated source or null
 * slot takes one off the counter. Whichever decrement reaches zero terminates the downstream,
 * exactly once, with completion or with the collected errors.
 */
package unnamed;

import io.reactivex.rxjava3.internal.util.AtomicThrowable;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Subscribes to all sources at once and terminates only once every source has terminated,
 * signalling the collected errors, if any.
 */
public final class CompletableMergeArray extends CompletableBase {

    public final CompletableInput[] sources;

    public CompletableMergeArray(CompletableInput[] sources) {
        this.sources = sources;
    }

    @Override
    public void subscribeActual(final Observer4 observer) {
        final DisposableSet set = new DisposableSet();

        AtomicInteger wip = new AtomicInteger(sources.length + 1);

        AtomicThrowable errors = new AtomicThrowable();

        set.add(new MergeDisposable(errors));

        observer.onSubscribe(set);

        for (CompletableInput c : sources) {
            // Returning here skips the final decrement, so after disposal the counter never
            // reaches zero and no terminal signal follows.
            if (set.isDisposed()) {
                return;
            }

            // A null slot is recorded as an error and counted as terminated, so the remaining
            // sources still run.
            if (c == null) {
                errors.tryAddThrowableOrReport(new NullPointerException("A completable source is null"));
                wip.decrementAndGet();
                continue;
            }

            c.subscribe(new MergeInnerObserver(observer, set, errors, wip));
        }

        if (wip.decrementAndGet() == 0) {
            errors.tryTerminateConsumer(observer);
        }
    }

    public static final class MergeInnerObserver implements Observer4 {
        public final Observer4 downstream;

        public final DisposableSet set;

        public final AtomicThrowable errors;

        public final AtomicInteger wip;

        public MergeInnerObserver(Observer4 observer, DisposableSet set,
                                  AtomicThrowable errors,
                                  AtomicInteger wip) {
            this.downstream = observer;
            this.set = set;
            this.errors = errors;
            this.wip = wip;
        }

        /**
         * tryTerminateConsumer emits onComplete when no error was collected and the collected
         * error otherwise.
         */
        public void decrementAndTerminate() {
            if (wip.decrementAndGet() == 0) {

                errors.tryTerminateConsumer(downstream);
            }
        }

        @Override
        public void onComplete() {
            decrementAndTerminate();
        }

        @Override
        public void onError(Throwable throwable) {
            // If the container is already terminated, the error is reported instead and the
            // counter is left as is.
            if (errors.tryAddThrowableOrReport(throwable)) {
                decrementAndTerminate();
            }
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            set.add(disposable);
        }
    }

    /**
     * Disposal terminates the shared error container, and isDisposed then reads true whether
     * termination came from here or from the downstream being signalled.
     */
    public static final class MergeDisposable implements Disposable {

        public final AtomicThrowable errors;

        public MergeDisposable(AtomicThrowable errors) {
            this.errors = errors;
        }

        @Override
        public void dispose() {
            errors.tryTerminateAndReport();
        }

        @Override
        public boolean isDisposed() {
            return errors.isTerminated();
        }
    }
}
