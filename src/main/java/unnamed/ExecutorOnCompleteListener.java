/*
 * Passes the completion of an Su0 on to a v50 listener, running the call on a given Executor.
 * Cancel and delivery lock the same object, and delivery checks for null first. So once cancel()
 * returns, no delivery that runs later reaches the listener.
 */
package unnamed;

import java.util.concurrent.Executor;

public class ExecutorOnCompleteListener<TResult> implements Wt<TResult> {

    public final Object lock = new Object();
    public v50<TResult> listener;
    public Executor executor;

    public ExecutorOnCompleteListener(Executor executor, v50<TResult> listener) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public void cancel() {
        synchronized (lock) {
            listener = null;
        }
    }

    @Override
    public final void onComplete(final Su0<TResult> task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    if (listener != null) {
                        listener.onComplete(task);
                    }
                }
            }
        });
    }
}
