/*
 * Tasks go to a cached pool that reuses idle threads and starts new ones as needed, so a task
 * never waits behind another task.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程执行
 */
public final class ThreadHelper {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private ThreadHelper() {
    }

    public static void runAsync(Runnable task) {
        EXECUTOR.execute(task);
    }
}
