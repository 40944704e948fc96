/*
 * Runs runnables on an Android Handler, either directly through h() or through workers made by
 * e(). Each task is wrapped in ScheduledRunnable2 and posted as a delayed Message, marked
 * asynchronous when the async flag is set. A worker tags its messages with itself as the token, so
 * its dispose() can drop every pending one at once and refuse new ones. A task scheduled through
 * h() can only be cancelled through its own returned handle.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends rk0 {
    public final Handler handler;
    public final boolean async;

    public HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public rk0.c e() {
        // Each call gives a new worker with its own disposed flag that shares this scheduler's
        // handler.
        return new HandlerWorker(handler, async);
    }

    @Override
    @SuppressLint("NewApi")
    public kq h(Runnable runnable, long delay, TimeUnit unit) {
        if (runnable == null) throw new NullPointerException("run == null");
        if (unit == null) throw new NullPointerException("unit == null");

        Runnable decoratedRunnable = uj0.a3(runnable);

        ScheduledRunnable2 scheduled = new ScheduledRunnable2(handler, decoratedRunnable);

        Message message = Message.obtain(handler, scheduled);
        // Asynchronous messages are not held back by the looper's synchronization barriers.
        if (async) {
            message.setAsynchronous(true);
        }

        // toMillis truncates, so a delay of 1500 microseconds becomes 1 ms, and anything under 1
        // ms is posted with no delay.
        handler.sendMessageDelayed(message, unit.toMillis(delay));

        // No token is set here, so only this returned handle can remove the message.
        return scheduled;
    }

    /**
     * A worker's tasks share one handler. Once disposed, the worker stays disposed and schedules
     * nothing more.
     */
    public static final class HandlerWorker extends rk0.c {
        public final Handler handler;
        public final boolean async;
        public volatile boolean disposed;

        public HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override
        @SuppressLint("NewApi")
        public kq c(Runnable runnable, long delay, TimeUnit unit) {
            if (runnable == null) throw new NullPointerException("run == null");
            if (unit == null) throw new NullPointerException("unit == null");

            if (disposed) {
                // A disposed worker posts nothing and hands back jq.a() instead of a live handle.
                return jq.a();
            }

            Runnable decoratedRunnable = uj0.a3(runnable);

            ScheduledRunnable2 scheduled = new ScheduledRunnable2(handler, decoratedRunnable);

            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.

            if (async) {
                message.setAsynchronous(true);
            }

            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removing in case we were racing a call to dispose().
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return jq.a();
            }

            return scheduled;
        }

        @Override
        public void dispose() {
            // The flag is set before removal so that a concurrent c() either sees it up front or
            // on its re-check, and then removes its own message.
            disposed = true;

            handler.removeCallbacksAndMessages(this /* token */);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    /**
     * Wraps one posted task. It is itself the Message's callback, which is what lets
     * removeCallbacks(this) find it.
     */
    public static final class ScheduledRunnable2 implements Runnable, kq {
        public final Handler handler;
        public final Runnable runnable;
        public volatile boolean disposed; // Tracked solely for isDisposed().

        public ScheduledRunnable2(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override
        public void dispose() {
            // Removal only stops a run that has not started; a run already in progress finishes.
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void run() {
            try {
                runnable.run();
            } catch (Throwable t) {
                // Any throwable from the task goes to uj0.a0 instead of rising through the
                // handler's dispatch.
                uj0.a0(t);
            }
        }
    }
}
