package com.prinenex.erpmobile.ui.fragment.attendance;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.lifecycle.Observer;

import unnamed.Block;
import unnamed.Function1;
import unnamed.FunctionDelegateProvider;
import unnamed.Intrinsics;

/**
 * 将函数适配为 Observer
 */
public final class FunctionDelegateObserver implements Observer, FunctionDelegateProvider {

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
    public final Block<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (!(o instanceof Observer) || !(o instanceof FunctionDelegateProvider)) {
            return false;
        }
        return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionDelegateProvider) o).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
