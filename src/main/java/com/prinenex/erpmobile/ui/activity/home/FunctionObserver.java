/*
 * Wraps a Kotlin one-argument function as an androidx Observer, so a lambda can be passed where an
 * Observer is needed. Each value from onChanged goes straight to the function, and the function's
 * return value is dropped.
 */
package com.prinenex.erpmobile.ui.activity.home;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.lifecycle.Observer;

import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;

public final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    public FunctionObserver(Function1 function) {
        super();
        this.function = function;
    }

    @Override
    @NotNull
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    /**
     * Equality and hashing follow the wrapped function, so two wrappers of the same function
     * compare equal wherever observers are matched or removed by equality.
     */
    @Override
    public final boolean equals(@Nullable Object o) {
        if (!(o instanceof Observer) || !(o instanceof FunctionAdapter)) {
            return false;
        }
        return Objects.equals(getFunctionDelegate(), ((FunctionAdapter) o).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }

    @Override
    public final void onChanged(Object p0) {
        function.invoke(p0);
    }
}
