package unnamed;

public final class DelayedResume<U, T extends U> extends CoroutineBase<T> implements Runnable {
    @Sensitive
  public final long timeMillis;

    public DelayedResume(long timeMillis, @NonNull2 Continuation<? super U> completion) {
        super(completion.getContext(), completion);
        this.timeMillis = timeMillis;
    }

    @Override
    @NonNull2
    public String nameString() {
        return super.nameString() + "(timeMillis=" + this.timeMillis + ')';
    }

    @Override
    public void run() {
        // Cancel with a timeout exception once the delay has elapsed
        cancelCoroutine(Timeouts.timeoutException(this.timeMillis, DelayHelper.delayOf(getContext()), this));
    }
}
