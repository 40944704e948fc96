package unnamed;

public class ErrorReportingScope extends CoroutineBase<Unit> {
    public ErrorReportingScope(@NonNull2 kotlin.coroutines.CoroutineContext coroutineContext, boolean parentFirst) {
        super(coroutineContext, true,  parentFirst);
    }

    @Override
    public boolean handleException(@NonNull2 Throwable exception) {

        CoroutineExceptions.handleUncaught(getContext(), exception);
        return true;
    }
}
