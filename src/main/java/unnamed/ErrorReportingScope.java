/*
 * Coroutine over Unit that passes every exception to CoroutineExceptions.handleUncaught with its
 * own context.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.Unit;

public class ErrorReportingScope extends CoroutineBase<Unit> {
    public ErrorReportingScope(@NotNull kotlin.coroutines.CoroutineContext coroutineContext, boolean parentFirst) {
        // Callers choose only parentFirst; the middle flag is fixed at true.
        super(coroutineContext, true,  parentFirst);
    }

    @Override
    public boolean handleException(@NotNull Throwable exception) {

        CoroutineExceptions.handleUncaught(getContext(), exception);
        return true;
    }
}
