/*
 * Adapts a Kotlin one-argument function into an androidx Observer, so a lambda can be passed where
 * an Observer is needed. Each value from onChanged goes straight to the wrapped function, and
 * equality and hashing are based on that function, so two wrappers around the same function
 * compare equal.
 */
package com.prinenex.erpmobile.ui.fragment.attendance;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * 将函数适配为 Observer
 */
public final class FunctionDelegateObserver implements Observer, FunctionAdapter {

    public final Function1 function;

    public FunctionDelegateObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object o) {
        function.invoke(o);
    }

    @NotNull
    @Override
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        // Only objects that are both an Observer and a FunctionAdapter can match; equality then
        // compares the wrapped functions.
        if (!(o instanceof Observer) || !(o instanceof FunctionAdapter)) {
            return false;
        }
        return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) o).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
