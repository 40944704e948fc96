/*
 * Runs Runnable work on a ScheduledExecutorService obtained from uk0.a with the given thread
 * factory, and returns a disposable handle for each task. b and c go through scheduleActual, which
 * wraps the action with uj0.a3, may register it with a parent container, and submits it at once or
 * after a delay. scheduleDirect and schedulePeriodicallyDirect wrap and submit in the same way but
 * take no parent. Only c reads the volatile disposed flag that dispose and shutdown set. When the
 * executor rejects a task, every path hands the exception to uj0.a0 instead of throwing it.
 */
package unnamed;

import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;
import io.reactivex.rxjava3.internal.schedulers.ScheduledDirectPeriodicTask;
import io.reactivex.rxjava3.internal.schedulers.ScheduledDirectTask;
import io.reactivex.rxjava3.internal.schedulers.ScheduledRunnable;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class ExecutorWorker extends rk0.c implements kq {
    public final ScheduledExecutorService executor;

    /**
     * Volatile so that a write by dispose or shutdown on one thread is seen by c and isDisposed on
     * other threads.
     */
    public volatile boolean disposed;

    public ExecutorWorker(ThreadFactory factory) {
        executor = uk0.a(factory);
    }

    @Override
    @kZ
    public kq b(@kZ final Runnable action) {
        // Passes a zero delay and a null unit; scheduleActual submits at once for any delay <= 0,
        // so the unit is never read.
        return c(action, 0, null);
    }

    @Override
    @kZ
    public kq c(@kZ final Runnable run, long delayTime, @kZ TimeUnit unit) {
        // After disposal the action is dropped and a no-op disposable is returned, so a late
        // caller gets no error.
        if (disposed) {
            return EmptyDisposable.INSTANCE;
        }

        return scheduleActual(run, delayTime, unit, null);

    }

    @Override
    public void dispose() {
        if (!disposed) {
            disposed = true;
            // shutdownNow tries to stop running tasks and discards queued ones, whereas shutdown
            // below lets submitted tasks finish.
            executor.shutdownNow();
        }
    }

    @kZ
    public ScheduledRunnable scheduleActual(final Runnable run, long delayTime, @kZ TimeUnit unit, @H10 mq parent) {
        Runnable decoratedRun = uj0.a3(run);

        ScheduledRunnable sr = new ScheduledRunnable(decoratedRun, parent);

        // If parent.a returns false the task is never submitted; the caller still gets the
        // ScheduledRunnable, but no future is ever set on it.
        if (parent != null) {
            if (!parent.a(sr)) {
                return sr;
            }
        }

        try {
            Future<?> f;
            if (delayTime <= 0) {
                // The cast selects the Callable overload of submit and schedule, so the executor
                // runs the task through its call method.
                f = executor.submit((Callable<Object>)sr);
            } else {
                f = executor.schedule((Callable<Object>)sr, delayTime, unit);
            }
            sr.setFuture(f);
        } catch (RejectedExecutionException ex) {
            // Undoes the parent registration made above, so the parent does not hold a task that
            // will never run; the unscheduled task is still returned.
            if (parent != null) {
                parent.b(sr);
            }
            uj0.a0(ex);
        }

        return sr;
    }

    public kq scheduleDirect(final Runnable run, long delayTime, TimeUnit unit) {
        ScheduledDirectTask task = new ScheduledDirectTask(uj0.a3(run), true);
        try {
            Future<?> f;
            if (delayTime <= 0) {
                f = executor.submit(task);
            } else {
                f = executor.schedule(task, delayTime, unit);
            }
            task.setFuture(f);
            return task;
        } catch (RejectedExecutionException ex) {
            uj0.a0(ex);
            return EmptyDisposable.INSTANCE;
        }
    }

    public kq schedulePeriodicallyDirect(Runnable run, long initialDelay, long period, TimeUnit unit) {
        Runnable decoratedRun = uj0.a3(run);
        // A non-positive period is handled by a wrapper that re-submits the task itself
        if (period <= 0L) {
            // kJ is given the executor as well as the wrapped action, and b then receives the
            // future of its first run.
            kJ periodicWrapper = new kJ(decoratedRun, executor);
            try {
                Future<?> f;
                if (initialDelay <= 0) {
                    f = executor.submit(periodicWrapper);
                } else {
                    f = executor.schedule(periodicWrapper, initialDelay, unit);
                }
                periodicWrapper.b(f);
                return periodicWrapper;
            } catch (RejectedExecutionException ex) {
                uj0.a0(ex);
                return EmptyDisposable.INSTANCE;
            }
        }
        ScheduledDirectPeriodicTask task = new ScheduledDirectPeriodicTask(decoratedRun, true);
        try {
            // For a period > 0 the executor repeats the task itself; for example, initialDelay 0
            // and period 5 seconds gives runs at 0, 5 and 10 seconds.
            Future<?> f = executor.scheduleAtFixedRate(task, initialDelay, period, unit);

            task.setFuture(f);

            return task;
        } catch (RejectedExecutionException ex) {
            uj0.a0(ex);
            return EmptyDisposable.INSTANCE;
        }
    }

    public void shutdown() {
        if (!disposed) {
            disposed = true;
            // Unlike dispose, this lets tasks already submitted run; once the flag is seen as set,
            // a later call to either method does nothing.
            executor.shutdown();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
