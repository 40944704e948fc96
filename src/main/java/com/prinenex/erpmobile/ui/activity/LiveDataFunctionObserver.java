/*
 * Adapts a Kotlin Function1 to an androidx Observer: each value onChanged receives is passed
 * straight to the function. Through FunctionAdapter, equals and hashCode use the wrapped function,
 * so two adapters around the same function count as one observer.
 */
package com.prinenex.erpmobile.ui.activity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StringDecryptor;

public final class LiveDataFunctionObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public LiveDataFunctionObserver(Function1 function1) {
        // A null function fails immediately here, not later in onChanged.
        Intrinsics.checkNotNullParameter(function1, StringDecryptor.decrypt("", ""));
        this.function = function1;
    }

    @Override
    public final void onChanged(Object p0) {
        this.function.invoke(p0);
    }

    @Override
    @NotNull
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        boolean z = false;
        // true only for another Observer that is also a FunctionAdapter with an equal delegate;
        // anything else, including null, gives false.
        if (other instanceof Observer) {
            if ((other instanceof FunctionAdapter) && Intrinsics.areEqual((Object) getFunctionDelegate(), (Object) ((FunctionAdapter) other).getFunctionDelegate())) {
                z = true;
            }
            return z;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
