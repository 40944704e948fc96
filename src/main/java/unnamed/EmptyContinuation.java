/*
 * A Continuation with an empty coroutine context that discards whatever result it is resumed with,
 * failures included. One shared INSTANCE serves all callers.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation<Object> {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();
    public static final CoroutineContext context = EmptyCoroutineContext.INSTANCE;
    
    public EmptyContinuation() {
        super();
    }
    
    @Override
    public kotlin.coroutines.CoroutineContext getContext() {
        return context;
    }
    
    @Override
    public void resumeWith(java.lang.Object result) {
        // 不处理结果
    }
}
