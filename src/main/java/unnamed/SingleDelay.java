/*
 * Delays a single-value source's success by timeout in timeUnit on the given scheduler. Errors
 * wait the same time only when delayError is true and are otherwise scheduled with zero delay.
 * Downstream receives one SequentialDisposable, which first holds the upstream and then the
 * pending task, so disposing it cancels whichever is current. Signals arrive on the scheduler's
 * thread, not the source's.
 */
package unnamed;

import io.reactivex.rxjava3.internal.disposables.SequentialDisposable;

import java.util.concurrent.TimeUnit;

/**
 * 延迟发出结果
 */
public final class SingleDelay<T> extends SingleBase<T> {

    public final Subscribable<? extends T> source;

    public final long timeout;

    public final TimeUnit timeUnit;

    public final Scheduler scheduler;

    public final boolean delayError;


    public SingleDelay(Subscribable<? extends T> source, long timeout, TimeUnit timeUnit, Scheduler scheduler, boolean delayError) {
        this.source = source;

        this.timeout = timeout;
        this.timeUnit = timeUnit;
        this.scheduler = scheduler;
        this.delayError = delayError;
    }

    @Override
    public void subscribeActual(final ResultObserver<? super T> observer) {

        SequentialDisposable set = new SequentialDisposable();

        observer.onSubscribe(set);
        // Downstream gets the container before the source is subscribed, so it can dispose before
        // any upstream arrives.
        source.subscribe(new DelayObserver(set, observer));
    }

    /**
     * 延迟观察者
     */
    public final class DelayObserver implements ResultObserver<T> {

        public final SequentialDisposable upstream;

        public final ResultObserver<? super T> downstream;

        public DelayObserver(SequentialDisposable upstream, ResultObserver<? super T> observer) {
            this.upstream = upstream;
            this.downstream = observer;
        }

        @Override
        public void onError(final Throwable throwable) {
            // replace swaps in the scheduled task without disposing the finished upstream, so a
            // later dispose cancels the pending delivery. With delayError false the error still
            // goes through the scheduler, with delay 0.
            upstream.replace(scheduler.scheduleDirect(
                    new OnErrorTask(throwable),
                    delayError ? timeout : 0, timeUnit));
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            upstream.replace(disposable);
        }

        @Override
        public void onSuccess(final T value) {
            // Success always waits the full timeout: 500 milliseconds delivers the value about
            // half a second after the source emits.
            upstream.replace(scheduler.scheduleDirect(
                    new OnSuccessTask(value),
                    timeout, timeUnit));
        }

        public final class OnErrorTask implements Runnable {

            public final Throwable error;

            public OnErrorTask(Throwable error) {
                this.error = error;
            }

            @Override
            public void run() {
                downstream.onError(error);
            }
        }

        public final class OnSuccessTask implements Runnable {

            public final T value;

            public OnSuccessTask(T value) {
                this.value = value;
            }

            @Override
            public void run() {
                downstream.onSuccess(value);
            }
        }
    }
}
