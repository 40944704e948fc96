/*
 * Timeout task for a coroutine: it is built from the caller's continuation and context. When run,
 * it cancels that coroutine with a timeout exception made from timeMillis and the delay of the
 * context.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class DelayedResume<U, T extends U> extends CoroutineBase<T> implements Runnable {
    @Sensitive
  public final long timeMillis;

    public DelayedResume(long timeMillis, @NotNull Continuation<? super U> completion) {
        super(completion.getContext(), completion);
        this.timeMillis = timeMillis;
    }

    @Override
    @NotNull
    public String nameString() {
        return super.nameString() + "(timeMillis=" + this.timeMillis + ')';
    }

    @Override
    public void run() {
        // Cancel with a timeout exception once the delay has elapsed
        cancelCoroutine(Timeouts.timeoutException(this.timeMillis, DelayHelper.delayOf(getContext()), this));
    }
}
