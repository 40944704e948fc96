/*
 * Builds a fixed-size pool with a bounded queue holding at most queue tasks, threads from a kI0
 * built from the identifier, and jI0 for rejected tasks. Because core threads may time out, an
 * idle pool can shrink to no threads.
 */
package unnamed;

import android.text.TextUtils;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class NamedThreadPoolExecutor extends ThreadPoolExecutor implements pI0, AutoCloseable {
    public final kI0 threadFactory;
    public NamedThreadPoolExecutor(int poolSize, long keepAliveTime, TimeUnit timeUnit, int queue, String identifier) {
        super(poolSize, poolSize, keepAliveTime, timeUnit, new ArrayBlockingQueue<Runnable>(queue), new jI0());
        this.threadFactory = new kI0(identifier);
        setThreadFactory(threadFactory);
        // ThreadPoolExecutor throws IllegalArgumentException here if keepAliveTime is not
        // positive.
        allowCoreThreadTimeOut(true);
    }
    @Override
    public void a() {
        a("");
    }

    @Override
    public void close() {
        wF.a(this);
    }

    @Override
    public void a(String str) {
        Thread thread = Thread.currentThread();
        String name = threadFactory.a;
        // With thread id 42 and str "upload", the name ends in "42-upload"; an empty or null str
        // adds no suffix.
        thread.setName(name + thread.getId() + (TextUtils.isEmpty(str) ? "" : "-" + str));
    }
}
