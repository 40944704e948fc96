/*
 * Adapts a Kotlin one-argument function into a lifecycle Observer. Each onChanged value is passed
 * straight to the wrapped function. Equality and hash code both follow the wrapped function, so
 * two wrappers around the same function count as one observer.
 */
package com.prinenex.erpmobile.ui.activity.message;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    @NotNull
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        // Any object that is both an Observer and a FunctionAdapter can match, not only this
        // class, provided it exposes an equal delegate.
        boolean z = (other instanceof Observer) && (other instanceof FunctionAdapter);
        if (z) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // This is kept consistent with equals so that equal observers hash alike in sets and maps.
        return getFunctionDelegate().hashCode();
    }

    @Override
    public final void onChanged(Object p1) {
        function.invoke(p1);
    }
}
