/*
 * Requires implementers to supply a coroutine context, never null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface CoroutineScopeOwner {

    @NotNull
    kotlin.coroutines.CoroutineContext getCoroutineContext();
}
