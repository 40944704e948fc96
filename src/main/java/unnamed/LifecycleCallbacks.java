package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleCallbacks {
    public static void onCreate(DefaultLifecycleObserver defaultLifecycleObserver, @NonNull2 LifecycleOwner owner) {
        ParamChecks.checkNotNull(owner, "owner");
    }

    public static void onDestroy(DefaultLifecycleObserver defaultLifecycleObserver, @NonNull2 LifecycleOwner owner) {
        ParamChecks.checkNotNull(owner, "owner");
    }

    public static void onPause(DefaultLifecycleObserver defaultLifecycleObserver, @NonNull2 LifecycleOwner owner) {
        ParamChecks.checkNotNull(owner, "owner");
    }

    public static void onResume(DefaultLifecycleObserver defaultLifecycleObserver, @NonNull2 LifecycleOwner owner) {
        ParamChecks.checkNotNull(owner, "owner");
    }

    public static void onStart(DefaultLifecycleObserver defaultLifecycleObserver, @NonNull2 LifecycleOwner owner) {
        ParamChecks.checkNotNull(owner, "owner");
    }

    public static void onStop(DefaultLifecycleObserver defaultLifecycleObserver, @NonNull2 LifecycleOwner owner) {
        ParamChecks.checkNotNull(owner, "owner");
    }
}
