/*
 * Provides static lifecycle handlers, one per DefaultLifecycleObserver event, that each take an
 * observer and an owner. Every handler only runs ParamChecks.checkNotNull on the owner, so calling
 * one does nothing beyond rejecting a null owner. None of them keeps or shares state, and they can
 * be called in any order.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleCallbacks {
    public static void onCreate(DefaultLifecycleObserver defaultLifecycleObserver, @NotNull LifecycleOwner owner) {
        ParamChecks.checkNotNull(owner, "owner");
    }

    public static void onDestroy(DefaultLifecycleObserver defaultLifecycleObserver, @NotNull LifecycleOwner owner) {
        ParamChecks.checkNotNull(owner, "owner");
    }

    public static void onPause(DefaultLifecycleObserver defaultLifecycleObserver, @NotNull LifecycleOwner owner) {
        ParamChecks.checkNotNull(owner, "owner");
    }

    public static void onResume(DefaultLifecycleObserver defaultLifecycleObserver, @NotNull LifecycleOwner owner) {
        ParamChecks.checkNotNull(owner, "owner");
    }

    public static void onStart(DefaultLifecycleObserver defaultLifecycleObserver, @NotNull LifecycleOwner owner) {
        ParamChecks.checkNotNull(owner, "owner");
    }

    public static void onStop(DefaultLifecycleObserver defaultLifecycleObserver, @NotNull LifecycleOwner owner) {
        ParamChecks.checkNotNull(owner, "owner");
    }
}
