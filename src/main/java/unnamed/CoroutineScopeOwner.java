package unnamed;

public interface CoroutineScopeOwner {

    @NonNull2
    kotlin.coroutines.CoroutineContext getCoroutineContext();
}
