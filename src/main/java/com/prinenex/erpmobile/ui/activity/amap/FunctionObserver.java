package com.prinenex.erpmobile.ui.activity.amap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.lifecycle.Observer;

import unnamed.Function1;
import unnamed.Intrinsics;
import unnamed.Block;
import unnamed.FunctionDelegate;
import unnamed.StringResolver;

public final  class FunctionObserver implements Observer, FunctionDelegate {
        public final Function1 function;

        public FunctionObserver(Function1 function) 
        {
                Intrinsics.checkNotNullParameter(function, StringResolver.resolve("", ""));
                this.function = function;
            }

        @Override
        public final void onChanged(Object value) 
        {
                this.function.invoke(value);
            }

        @Override
        @NotNull
        public final Block<?> getFunctionDelegate() {
                return this.function;
            }

        @Override
        public final boolean equals(@Nullable Object other) {
                return other instanceof Observer && other instanceof FunctionDelegate ? Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionDelegate)other).getFunctionDelegate()) : false;
            }

        @Override
        public final int hashCode() {
                return this.getFunctionDelegate().hashCode();
            }
    }
