package com.prinenex.erpmobile.ui.activity.message;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.lifecycle.Observer;

import unnamed.Block;
import unnamed.Function1;
import unnamed.FunctionHolder;
import unnamed.Intrinsics;

public final class FunctionObserver implements Observer, FunctionHolder {
    public final Function1 function;

    public FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    @NotNull
    public final Block<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        boolean z = (other instanceof Observer) && (other instanceof FunctionHolder);
        if (z) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionHolder) other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }

    @Override
    public final void onChanged(Object p1) {
        function.invoke(p1);
    }
}
