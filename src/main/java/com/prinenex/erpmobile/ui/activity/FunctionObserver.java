package com.prinenex.erpmobile.ui.activity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.lifecycle.Observer;

import unnamed.Block;
import unnamed.DelegateProvider;
import unnamed.Function1;
import unnamed.Intrinsics;
import unnamed.StringDecryptor;

public final class FunctionObserver implements Observer, DelegateProvider {
    public final Function1 function;

    public FunctionObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, StringDecryptor.decrypt("", ""));

        this.function = function;
    }

    @Override
    @NotNull
    public final Block<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (!(obj instanceof Observer) || !(obj instanceof DelegateProvider)) {
            return false;
        }
        return Intrinsics.areEqual(getFunctionDelegate(), ((DelegateProvider) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }

    @Override
    public final void onChanged(Object obj) {
        function.invoke(obj);
    }
}
