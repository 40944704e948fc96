/*
 * Runs a stored block with the collector and continuation each time the flow is collected, so what
 * is emitted is whatever the block emits.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Flow that emits values by running the given suspending block against the collector.
 */
public final class FlowFromBlock<T> extends AbstractFlow<T> {
    @NotNull
    public final Function2<FlowCollector<? super T>, Continuation<? super Unit>, Object> block;

    public FlowFromBlock(@NotNull Function2<? super FlowCollector<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
        this.block = (Function2<FlowCollector<? super T>, Continuation<? super Unit>, Object>) (Function2) block;
    }

    @Override
    @Nullable
    public Object g(@NotNull FlowCollector<? super T> collector, @NotNull Continuation<? super Unit> continuation) {
        Object result = block.invoke(collector, continuation);
        // When the block suspends, its suspension marker is passed back so the caller resumes
        // later; any other return value is dropped and Unit is returned.
        if (result == CoroutineIntrinsics.getCoroutineSuspended()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
