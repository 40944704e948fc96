/*
 * Defers a Callable until its value is first requested: both get overloads run the task on the
 * calling thread if it is not yet done, then return the result, or null after an interruption,
 * timeout or failure.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public class LazyFutureTask<T> extends FutureTask<T> {

    public final Object lock = new Object();

    public LazyFutureTask(Callable<T> callable) {
        super(callable);
    }

    public final void runLocked() {
        // Holding the lock makes a second caller wait for the first run to finish, and its isDone
        // check then skips running the task again.
        synchronized (this.lock) {
            if (!this.isDone()) {
                this.run();
            }
        }
    }

    @Override
    public T get() {
        this.runLocked();
        T result = null;
        try {
            result = super.get();
            return result;
        } catch (InterruptedException e) {
            // Sets the interrupt status again, because catching the exception cleared it.
            Thread.currentThread().interrupt();
        } catch (Exception e) {
            com.xiaomi.channel.commonutils.logger.c.a("delay init get error: ", e);
        }
        return result;
    }

    @Override
    public T get(long timeout, TimeUnit unit) {
        this.runLocked();
        T result = null;
        try {
            result = super.get(timeout, unit);
            return result;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (Exception e) {
            com.xiaomi.channel.commonutils.logger.c.a("delay init get timeout: ", e);
        }
        return result;
    }
}
