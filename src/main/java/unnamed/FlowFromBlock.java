package unnamed;

/**
 * Flow that emits values by running the given suspending block against the collector.
 */
public final class FlowFromBlock<T> extends AbstractFlow<T> {
    @NonNull2
    public final Function2<FlowCollector<? super T>, Continuation<? super Unit>, Object> block;

    public FlowFromBlock(@NonNull2 Function2<? super FlowCollector<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
        this.block = (Function2<FlowCollector<? super T>, Continuation<? super Unit>, Object>) (Function2) block;
    }

    @Override
    @Nullable2
    public Object g(@NonNull2 FlowCollector<? super T> collector, @NonNull2 Continuation<? super Unit> continuation) {
        Object result = block.invoke(collector, continuation);
        if (result == CoroutineIntrinsics.getCoroutineSuspended()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
