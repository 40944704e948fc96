/*
 * Runs a Runnable when subscribed and reports only completion or failure to the observer, never an
 * item; get runs the same task directly.
 */
package unnamed;

/**
 * 将Runnable包装为可订阅的数据源
 * 订阅时执行任务，只向下游发送完成信号或错误信号
 */
public final class RunnableCompletable<T> extends e20<T> implements yt0<T> {

    // 包装的Runnable任务
    public final Runnable runnable;

    /**
     * 创建一个RunnableCompletable实例
     * @param runnable 要包装的Runnable任务
     */
    public RunnableCompletable(Runnable runnable) {
        this.runnable = runnable;
    }

    /**
     * 当观察者订阅时调用
     * 执行包装的Runnable任务，并根据执行结果向下游发送完成信号或错误信号
     * @param observer 订阅的观察者
     */
    @Override
    public void cf(o50<? super T> observer) {
        // 创建一个用于标记取消状态的对象
        qd bd = new qd<>();
        // 通知观察者订阅已开始
        observer.onSubscribe(bd);

        // 如果任务未取消，则执行任务
        if (!bd.isDisposed()) {
            // The task runs on the subscribing thread after onSubscribe, so an observer that
            // disposes inside onSubscribe stops it from running at all.
            try {
                runnable.run();
            } catch (Throwable e) {
                // 检查是否为需要直接抛出的异常
                Ft.b(e);
                // 如果任务未取消，则向下游发送错误信号
                if (!bd.isDisposed()) {
                    observer.onError(e);
                } else {
                    // 报告无法送达的错误
                    uj0.a0(e);
                }
                // Returning here ensures an observer receives at most one of onError and
                // onComplete.
                return;
            }
            // 如果任务未取消，则向下游发送完成信号
            if (!bd.isDisposed()) {
                observer.onComplete();
            }
        }
    }

    /**
     * 执行包装的Runnable任务
     * @return 总是返回null
     * @throws Throwable 如果执行任务时出现异常，则抛出异常
     */
    @Override
    public T get() throws Throwable {
        // Any exception from the task propagates to the caller of get unchanged, and on success
        // the result is always null.
        runnable.run();
        return null;
    }
}
